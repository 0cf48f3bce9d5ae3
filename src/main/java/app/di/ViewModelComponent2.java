package app.di;

/**
 * Holds the app component together with the given ApplicationComponent.
 */
public final class ViewModelComponent2 implements j9.a_2 {
    public final AppComponent component;

    public final ApplicationComponent applicationComponent;

    public ViewModelComponent2(AppComponent component,
        ApplicationComponent applicationComponent) {

        this.component = component;
        this.applicationComponent = applicationComponent;
    }
}
