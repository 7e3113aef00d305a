package text;

/** Another name of the hidden-string decoder: see util.Checks. */
public final class StringDecoder {
    public static String decode(byte[] bytes) {
        return util.Checks.decode(bytes);
    }
}
