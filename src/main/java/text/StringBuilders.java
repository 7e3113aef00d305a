package text;

/** Appends the last parts to a builder and gives the text. */
public final class StringBuilders {
    public static String concat(StringBuilder builder, Object first, Object second) {
        return builder.append(first).append(second).toString();
    }

    public static String build(StringBuilder builder, Object first, Object second) {
        return concat(builder, first, second);
    }
}
