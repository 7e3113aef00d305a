package strings;

/** A builder that starts with the given text. */
public final class StringBuilders {
    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}
