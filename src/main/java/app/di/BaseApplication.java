/*
 * Creates the AppComponent on demand through Hilt's ApplicationComponentManager, and in onCreate
 * uses it to inject the ReleaseApplication subclass once, before the parent onCreate runs.
 */
package app.di;

import app.data.migration.Migrations;
import app.serialization.SerializationModule;
import app.settings.store.DataStoreModule;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import jp.co.talvaza.activity.ReleaseApplication;

public abstract class BaseApplication extends App implements GeneratedComponentManager<Object> {

    /**
     * Guards against injecting twice if onCreate runs again on the same object.
     */
    public boolean injected = false;

    /**
     * The supplier runs when generatedComponent() is first called; the manager keeps that
     * component and returns it afterwards.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            new ComponentSupplier() {
                @Override
                public final AppComponent get() {
                    // The arguments follow the AppComponent constructor order; the modules without
                    // state are plain objects.
                    return new AppComponent(new ApplicationContextModule(BaseApplication.this),
                            new SerializationModule(),
                            new Object(),
                            new Object(),
                            new Object(),
                            new Migrations(),
                            new Object(),
                            new Object(),
                            new Object(),
                            new Object(),
                            new Object(),
                            new Object(),
                            new DataStoreModule(),
                            new Object(),
                            new Object(),
                            new Object(),
                            new Object(),
                            new Object(),
                            new Object(),
                            new Object(),
                            new Object(),
                            new Object(),
                            new Object()
                    );
                }
            }
    );

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            // The component must implement Injector; AppComponent does, through AppComponentBase.
            Injector injector = (Injector) componentManager.generatedComponent();
            // Works only when the running subclass is ReleaseApplication; any other subclass fails
            // here with ClassCastException.
            ReleaseApplication application = (ReleaseApplication) this;
            injector.inject(application);
        }
        // Injection comes first, so the parent's onCreate already sees the use cases and Moshi
        // set.
        super.onCreate();
    }
}
