/*
 * Abstract type with no members that joins Hilt's activity component and entry points with the
 * login, main and splash injector interfaces, so subclasses implement all of them.
 */
package app.di;

import app.core.SplashInjector;
import app.login.ActivityInjector;
import app.main.ComponentInjector;

public abstract class BaseActivity implements
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.internal.GeneratedComponent, ActivityInjector, ComponentInjector, SplashInjector {
}
