/*
 * Swaps the arguments of compareRegDate, which turns oldest-first with dateless books first into
 * newest-first with dateless books last.
 */
package bookutil;

import java.util.Comparator;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;

/**
 * My books sort DATE: newest registration first; books without a date last.
 */
public final class DefaultSortComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return BookFilters.compareRegDate((BookWithDownload) b, (BookWithDownload) a);
    }
}
