/*
 * Static helpers over raw lists of BookWithDownload. Two filters split books by the optimized
 * flag, and one comparison orders registration dates for the date sort. The filters copy the
 * matching items into a new list in input order, leave the input untouched, and return an empty
 * list for empty input.
 */
package bookutil;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;

/**
 * The My books menu filters: ORIGINAL_PDF keeps the books as bought (not optimized), TURNING_PDF
 * the optimized (self-scanned) ones.
 */
public final class BookFilters {
    private BookFilters() {
    }

    public static List applyPrimaryFilter(List books) {
        return filter(books, false);
    }

    public static List applySecondaryFilter(List books) {
        return filter(books, true);
    }

    private static List filter(List books, boolean optimized) {
        ArrayList result = new ArrayList();
        for (Object item : books) {
            if (((BookWithDownload) item).getBook().isOptimized() == optimized) {
                result.add(item);
            }
        }
        return result;
    }

    /** Registration dates in order, a book without one before every dated book. */
    static int compareRegDate(BookWithDownload a, BookWithDownload b) {
        LocalDateTime first = a.getBook().getRegDate();
        LocalDateTime second = b.getBook().getRegDate();
        if (first == null || second == null) {
            // With one side null, null counts as 0 and a date as 1, so a dateless book scores -1
            // against a dated one and sorts first; two nulls give 0.
            return (first == null ? 0 : 1) - (second == null ? 0 : 1);
        }
        return first.compareTo(second);
    }
}
