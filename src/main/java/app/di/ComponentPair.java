/*
 * Builder for the activity-level component: it takes a non-null Activity, then builds a
 * ViewModelComponent over the module and retained component it was created with.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

public final class ComponentPair implements ActivityComponentBuilder {

    public final AppComponent module;
    public final ApplicationComponent component;
    public Activity activity;

    public ComponentPair(AppComponent module, ApplicationComponent component) {
        this.module = module;
        this.component = component;
    }

    @Override
    public ComponentPair activity(Activity activity) {
        // A null activity throws here rather than when build is called.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // Throws if activity() was never called first.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ViewModelComponent(module, component);
    }
}
