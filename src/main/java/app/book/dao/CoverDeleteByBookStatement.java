package app.book.dao;

@SuppressWarnings("deprecation")
public final class CoverDeleteByBookStatement extends r1.x_2 {
    public CoverDeleteByBookStatement(r1.p_2 __db) {
        super(__db);
    }

    @Override
    public String b() {
        // Binding a null id matches no rows.
        final String _query = "DELETE FROM BookCover WHERE bookId = ?";
        return _query;
    }
}
