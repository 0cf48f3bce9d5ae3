package app.di;

import app.core.SplashInjector;
import app.login.ActivityInjector;
import app.main.MainInjector;

/**
 * Marker type joining the injector interfaces for activities.
 */
public abstract class BaseActivity implements
        k9.a_2.a_3,
        dagger.hilt.android.internal.managers.f_2.a_2, n9.a_2, ActivityInjector, MainInjector, SplashInjector {
}
