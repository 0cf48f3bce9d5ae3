package app.di;

/**
 * Carries the module and the component together; both fields are fixed at construction.
 */
public final class ComponentPair {

    public final AppComponent module;
    public final ApplicationComponent component;

    public ComponentPair(AppComponent module, ApplicationComponent component) {
        this.module = module;
        this.component = component;
    }
}
