package app.data.migration;

public final class Migrations {
    /**
     * Schema step from version 1 to 2 that adds one nullable text column to Book.
     */
    public static final class ThumbImageMigration extends s1.a_2 {
        public ThumbImageMigration(int startVersion, int endVersion) {
            super(startVersion, endVersion);
        }

        @Override
        public final void a(x1.c_2 database) {
            // Existing rows get NULL for thumbImageUrl, since the column is added with no default.
            database.E(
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
