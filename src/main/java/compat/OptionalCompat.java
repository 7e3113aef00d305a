package compat;

import java.util.Optional;

/** The value of an Optional, or null. */
public final class OptionalCompat {
    public static Object unwrap(Optional optional) {
        return optional.orElse(null);
    }
}
