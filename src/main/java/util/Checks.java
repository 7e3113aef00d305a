/*
 * Turns bytes into text as UTF-8; the String constructor replaces invalid byte sequences with
 * replacement characters instead of throwing.
 */
package util;

import java.nio.charset.StandardCharsets;

/**
 * The decoder the hidden strings of the app go through: it gives its bytes back as UTF-8
 * text and holds no key or scheme, so an empty array gives "".
 */
public final class Checks {

    public static String decode(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
