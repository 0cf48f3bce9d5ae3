/*
 * Writes one BookDownloadRef row with INSERT OR IGNORE, binding bookId and downloadId as text or
 * NULL.
 */
package app.book.dao;

import jp.co.talvaza.activity.data.book.entity.BookDownloadRef;

public final class BookDownloadRefInsertionAdapter extends androidx.room.EntityInsertionAdapter {
    public BookDownloadRefInsertionAdapter(androidx.room.RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `BookDownloadRef` (`bookId`,`downloadId`) VALUES (?,?)";
    }

    /**
     * Binds positions 1 and 2 in the order of the column list. A null id is stored as SQL NULL
     * instead of throwing.
     */
    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object o) {
        BookDownloadRef value = (BookDownloadRef) o;
        if (value.getBookId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getBookId());
        }
        if (value.getDownloadId() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getDownloadId());
        }
    }
}
