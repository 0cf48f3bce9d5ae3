package app.book.dao;

@SuppressWarnings("deprecation")
public final class JumpPositionDeleteBeforeStatement extends r1.x_2 {
    public JumpPositionDeleteBeforeStatement(r1.p_2 __db) {
        super(__db);
    }

    @Override
    public String b() {
        // The comparison is done on the stored strings, so it follows time order only as far as
        // the converter's format sorts that way.
        final String _query = "DELETE FROM JumpPosition WHERE jumpedAt < ?";
        return _query;
    }
}
