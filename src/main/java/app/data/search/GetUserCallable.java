/*
 * Reads at most one user row for the DAO's observed query, mapping the first row to a User or
 * returning null when the result is empty. Column positions are looked up by name on each call,
 * nullable text columns stay null, and integer flags become booleans.
 */
package app.data.search;

import android.database.Cursor;

import java.util.concurrent.Callable;

import jp.co.talvaza.activity.data.user.entity.User;

import androidx.room.RoomSQLiteQuery;

public final class GetUserCallable implements Callable {
    public final UserDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public GetUserCallable(UserDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        // False skips copying the cursor and null means no cancellation signal; the finally block
        // closes the cursor even if mapping throws.
        Cursor cursor = androidx.room.util.DBUtil.query(dao.db, statement, false, null);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so a
            // renamed column fails here instead of yielding wrong data.
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int emailIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int isPremiumIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isPremium");
            int isBookBodySearchIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isBookBodySearch");
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(idIndex);
                String email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                // UserInsertAdapter writes these flags as 1 or 0; any non-zero value reads as
                // true.
                boolean isPremium = cursor.getInt(isPremiumIndex) != 0;
                boolean isBookBodySearch = cursor.getInt(isBookBodySearchIndex) != 0;
                return new User(id, email, name, isPremium, isBookBodySearch);
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The flow built in UserDaoImpl.get reruns call with this same query on every change, so the
     * query goes back to Room's pool only when this callable is collected, not after each run.
     */
    @Override
    public final void finalize() {
        statement.release();
    }
}
