/*
 * Gathers null checks that throw with a message naming the value, thin equality and list helpers
 * over java.util, and mutable static fields that screens share. The strings start empty and the
 * offsets at "0", so a screen read before any location fix or settings edit shows blanks and adds
 * no minutes. The fields live only in memory, and FakePhone.start sets the offsets back to "0" for
 * each test.
 */
package util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Argument checks and list helpers, and the values that the location callback shares with the
 * other screens: the last country, method, zone and shown times, and the five offsets in minutes
 * that the settings screen sets.
 */
public final class ArgChecks {
    public static String country = "";
    public static String methodName = "";
    public static String timezoneId = "";
    public static double timezoneOffset;

    public static String fajrTime = "";
    public static String dhuhrTime = "";
    public static String asrTime = "";
    public static String maghribTime = "";
    public static String ishaTime = "";
    public static String sunsetTime = "";

    /**
     * Offsets are kept as the text of the settings fields; an untouched one reads as zero minutes.
     */
    public static String fajrOffset = "0";
    public static String dhuhrOffset = "0";
    public static String asrOffset = "0";
    public static String maghribOffset = "0";
    public static String ishaOffset = "0";

    private ArgChecks() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("value is null");
        }
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNullExpression(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static boolean areEqual(Object first, Object second) {
        // True when both are null, otherwise the result of first.equals(second).
        return Objects.equals(first, second);
    }

    public static <T> List<T> listOf(T[] items) {
        // Returns a fixed-size list backed by the array: set writes through to items, while add
        // and remove throw UnsupportedOperationException.
        return Arrays.asList(items);
    }

    public static <T> List<T> singletonList(T item) {
        // Returns an immutable one-element list; a null item is allowed.
        return Collections.singletonList(item);
    }

    /**
     * Always throws, so it never returns normally.
     */
    public static void throwUninitialized(String name) {
        throw new IllegalStateException(name + " has not been initialized");
    }
}
