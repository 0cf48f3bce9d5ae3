/*
 * Uses String.compareTo unchanged, so the order is case-sensitive: "Banana" sorts before "apple"
 * because upper-case letters have lower code units.
 */
package bookutil;

import java.util.Comparator;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;

/**
 * My books sort ASC: by file name, A to Z.
 */
public final class SecondarySortComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return ((BookWithDownload) a).getFilename().compareTo(((BookWithDownload) b).getFilename());
    }
}
