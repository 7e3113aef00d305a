package util;

import java.nio.charset.StandardCharsets;

import kotlin.jvm.internal.Intrinsics;

/**
 * The decoder the hidden strings of the app go through: it gives its bytes back as UTF-8
 * text and holds no key or scheme, so an empty array gives "". It also carries the Kotlin
 * null-check helpers that the converted listeners call under these names.
 */
public final class Checks {

    public static String decode(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static String decodeString(byte[] bytes) {
        return decode(bytes);
    }

    public static String fromBytes(byte[] bytes) {
        return decode(bytes);
    }

    public static String t(byte[] bytes) {
        return decode(bytes);
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwUninitialized(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }

    public static void throwUninitializedProperty(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
