package app.di;

import app.data.migration.Migrations;
import app.serialization.SerializationModule;
import app.settings.store.DataStoreModule;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import jp.co.talvaza.activity.ReleaseApplication;

/**
 * Creates the AppComponent on first request through the component manager and injects the
 * application once, before the platform onCreate runs.
 */
public abstract class BaseApplication extends App implements n9.b_2 {

    public boolean injected = false;

    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            new ComponentSupplier() {
                @Override
                public final AppComponent a() {
                    // The arguments follow the AppComponent constructor order, and the n3.d_2
                    // numbers must stay with the right slots.
                    return new AppComponent(new l9.a_2(BaseApplication.this),
                            new SerializationModule(),
                            new tg.f0_2(),
                            new n3.d_2(23),
                            new androidx.emoji2.text.b_2(),
                            new Migrations(),
                            new n3.d_2(16),
                            new n3.d_2(22),
                            new n3.d_2(19),
                            new dh.n_2(),
                            new n3.d_2(17),
                            new n3.d_2(24),
                            new DataStoreModule(),
                            new n3.d_2(18),
                            new tg.f0_2(),
                            new n3.d_2(25),
                            new androidx.emoji2.text.b_2(),
                            new n3.d_2(20),
                            new n3.d_2(21),
                            new n3.d_2(26),
                            new dh.n_2(),
                            new tg.f0_2(),
                            new n3.d_2(27)
                    );
                }
            }
    );

    @Override
    public final Object c() {
        return componentManager.c();
    }

    @Override
    public void onCreate() {
        // The flag stops a second onCreate call from injecting the application again.
        if (!injected) {
            injected = true;
            Injector injector = (Injector) componentManager.c();
            ReleaseApplication application = (ReleaseApplication) this;
            injector.inject(application);
        }
        super.onCreate();
    }
}
