package app.data.migration;

/**
 * Migration step that changes no schema, so the version number can advance without touching any
 * table.
 */
public final class NoOpMigration extends s1.a_2 {
    public NoOpMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void a(x1.c_2 database) {
    }
}
