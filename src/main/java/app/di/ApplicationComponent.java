/*
 * Builds objects for the activity-retained scope. It holds the shared AppComponent, hands out one
 * lazily created ActivityRetainedLifecycle, and starts activity-level builders that carry both
 * this component and the module.
 */
package app.di;

import app.util.ScopedProvider;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ApplicationComponent extends BaseFragment {

    public final ApplicationComponent self = this;

    public final AppComponent module;
    public final Provider<ActivityRetainedLifecycle> provider;

    public ApplicationComponent(AppComponent module) {

        this.module = module;
        // DoubleCheck caches the first value, so every getActivityRetainedLifecycle call on this
        // component returns the same lifecycle.
        this.provider = DoubleCheck.provider(new RepositoryProvider<>());
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return this.provider.get();
    }

    @Override
    public final ComponentPair activityComponentBuilder() {
        return new ComponentPair(this.module, this.self);
    }

    public static final class RepositoryProvider<T> implements ScopedProvider<T> {

        @Override
        public final T get() {
            // Creates a fresh lifecycle on each call, and the cast to T is unchecked.
            return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
        }
    }


}
