package app.data.search;

import jp.co.talvaza.activity.data.user.entity.User;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds a User to the insert statement; columns 1 to 5 follow the order in the SQL text.
 */
public final class UserInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `User` (`id`,`email`,`name`,`isPremium`,`isBookBodySearch`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void d(SupportSQLiteStatement statement, Object value) {
        User user = (User) value;
        statement.f0(1, user.getId());
        // A null email or name takes the separate branch rather than binding a string.
        if (user.getEmail() == null) {
            jp.co.talvaza.activity.R(2);
        } else {
            statement.s0(user.getEmail(), 2);
        }
        if (user.getName() == null) {
            jp.co.talvaza.activity.R(3);
        } else {
            statement.s0(user.getName(), 3);
        }
        // Booleans are stored as integers 1 and 0; the reader maps any nonzero value back to true.
        statement.f0(4, user.isPremium() ? 1L : 0L);
        statement.f0(5, user.isBookBodySearch() ? 1L : 0L);
    }

    public UserInsertAdapter(RoomDatabase database, int strategy) {
        super(database, strategy);
    }
}
