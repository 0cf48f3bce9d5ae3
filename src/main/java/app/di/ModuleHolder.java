package app.di;

/**
 * Wraps a single module reference that cannot be reassigned.
 */
public final class ModuleHolder {

    public final AppComponent module;

    public ModuleHolder(AppComponent module) {

        this.module = module;
    }
}
