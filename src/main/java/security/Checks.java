package security;

/** Another name of the hidden-string decoder: see util.Checks. */
public final class Checks {
    public static String decode(byte[] bytes) {
        return util.Checks.decode(bytes);
    }

    public static String t(byte[] bytes) {
        return util.Checks.decode(bytes);
    }
}
