/*
 * Casts each key to Number and compares the two longs in reverse, so a key of 200 comes before
 * 100.
 */
package comparisons;

import java.util.Comparator;

/**
 * Orders the registration-time groups of My books (epoch seconds): newest first.
 */
public final class KeyComparators {
    public static final Comparator<Object> KEY_ORDER =
            (a, b) -> Long.compare(((Number) b).longValue(), ((Number) a).longValue());

    private KeyComparators() {
    }
}
