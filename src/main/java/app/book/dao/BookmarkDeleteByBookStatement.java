package app.book.dao;

@SuppressWarnings("deprecation")
public final class BookmarkDeleteByBookStatement extends r1.x_2 {
    public BookmarkDeleteByBookStatement(r1.p_2 database) {
        super(database);
    }

    @Override
    public String b() {
        // A null bound here matches no rows, because equality with NULL is never true in SQL.
        final String _query = "DELETE FROM BookBookmark WHERE bookId = ?";
        return _query;
    }
}
