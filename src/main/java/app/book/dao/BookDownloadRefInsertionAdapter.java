package app.book.dao;

import jp.co.talvaza.activity.data.book.entity.BookDownloadRef;

/**
 * Insertion adapter for the BookDownloadRef junction rows written by insertDownloadRef.
 */
public final class BookDownloadRefInsertionAdapter extends r1.h_2 {
    public BookDownloadRefInsertionAdapter(r1.p_2 roomDatabase, int i) {
        super(roomDatabase, i);
    }

    @Override
    public final String b() {
        // OR IGNORE means a conflicting row is skipped without an error.
        return "INSERT OR IGNORE INTO `BookDownloadRef` (`bookId`,`downloadId`) VALUES (?,?)";
    }

    @Override
    public final void d(w1.f_2 stmt, Object o) {
        BookDownloadRef value = (BookDownloadRef) o;
        // A null bookId or downloadId is bound as SQL NULL rather than throwing.
        if (value.getBookId() == null) {
            stmt.R(1);
        } else {
            stmt.s0(value.getBookId(), 1);
        }
        if (value.getDownloadId() == null) {
            stmt.R(2);
        } else {
            stmt.s0(value.getDownloadId(), 2);
        }
    }
}
