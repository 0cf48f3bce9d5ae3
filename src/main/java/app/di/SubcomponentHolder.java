package app.di;

public final class SubcomponentHolder {

    public final ViewModelComponent component;

    /**
     * Only the third argument is kept; module and component are accepted but dropped.
     */
    public SubcomponentHolder(
            AppComponent module, ApplicationComponent component, ViewModelComponent component1) {

        this.component = component1;
    }
}
