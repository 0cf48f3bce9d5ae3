package app.book.dao;

/**
 * Deletes every download reference of one book, which is the bound bookId.
 */
public final class BookDownloadRefDeleteStatement extends r1.x_2 {
    public BookDownloadRefDeleteStatement(r1.p_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM bookdownloadref WHERE bookId=?";
    }
}
