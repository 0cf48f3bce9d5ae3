/*
 * Supplies the Room migration from schema version 1 to 2 through the instance field
 * thumbImageMigration, which needs a Migrations object to reach.
 */
package app.data.migration;

public final class Migrations {
    public static final class ThumbImageMigration extends androidx.room.migration.Migration {
        public ThumbImageMigration(int startVersion, int endVersion) {
            super(startVersion, endVersion);
        }

        @Override
        public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // Existing Book rows get NULL in the new column, since it is added without a default
            // value.
            database.execSQL(
                "ALTER TABLE Book " +
                    "ADD COLUMN " +
                    "thumbImageUrl TEXT"
            );
        }
    }

    /**
     * BookテーブルにthumbImageUrlカラムを追加する。
     */
    public final ThumbImageMigration thumbImageMigration = new ThumbImageMigration(1, 2);
}
