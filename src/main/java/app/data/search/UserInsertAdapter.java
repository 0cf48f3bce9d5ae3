/*
 * Insert adapter that writes one User with INSERT OR REPLACE, so saving a user whose id already
 * exists replaces that row instead of failing.
 */
package app.data.search;

import jp.co.talvaza.activity.data.user.entity.User;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // SQLite table names ignore case, so `User` is the same table that the lowercase read and
        // delete queries use.
        return "INSERT OR REPLACE INTO `User` (`id`,`email`,`name`,`isPremium`,`isBookBodySearch`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        // Placeholders are 1-based. For User(7, null, "x", true, false) this binds 7, NULL, "x", 1
        // and 0, the 1/0 encoding that GetUserCallable reads back.
        User user = (User) value;
        statement.bindLong(1, user.getId());
        if (user.getEmail() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, user.getEmail());
        }
        if (user.getName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, user.getName());
        }
        statement.bindLong(4, user.isPremium() ? 1L : 0L);
        statement.bindLong(5, user.isBookBodySearch() ? 1L : 0L);
    }

    public UserInsertAdapter(RoomDatabase database, int strategy) {
        super(database);
    }
}
