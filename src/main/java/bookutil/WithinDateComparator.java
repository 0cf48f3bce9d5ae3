/*
 * Looks only at file names, so two books with the same name compare as 0 whatever their
 * registration dates.
 */
package bookutil;

import java.util.Comparator;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;

/**
 * Orders the books registered in the same second: by file name, A to Z.
 */
public final class WithinDateComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return ((BookWithDownload) a).getFilename().compareTo(((BookWithDownload) b).getFilename());
    }
}
