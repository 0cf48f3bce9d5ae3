/*
 * Swaps the arguments of String.compareTo, which compares UTF-16 code units, so "apple" comes
 * before "Banana" in this descending order.
 */
package bookutil;

import java.util.Comparator;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;

/**
 * My books sort DESC: by file name, Z to A.
 */
public final class PrimarySortComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return ((BookWithDownload) b).getFilename().compareTo(((BookWithDownload) a).getFilename());
    }
}
