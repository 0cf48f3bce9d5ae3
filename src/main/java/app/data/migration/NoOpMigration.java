/*
 * Room migration between any two given versions whose migrate step runs no SQL, so the schema is
 * left unchanged.
 */
package app.data.migration;

public final class NoOpMigration extends androidx.room.migration.Migration {
    public NoOpMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
    }
}
