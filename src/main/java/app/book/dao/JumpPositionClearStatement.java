package app.book.dao;

@SuppressWarnings("deprecation")
public final class JumpPositionClearStatement extends r1.x_2 {
    public JumpPositionClearStatement(r1.p_2 __db) {
        super(__db);
    }

    @Override
    public String b() {
        // Removes every jump position regardless of book.
        final String _query = "DELETE FROM JumpPosition";
        return _query;
    }
}
