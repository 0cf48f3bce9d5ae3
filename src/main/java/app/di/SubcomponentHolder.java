/*
 * Fragment-level builder: ViewModelComponent creates it, it takes a non-null Fragment, and it
 * builds a FragmentComponentImpl from that fragment and the three components it was given.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

public final class SubcomponentHolder implements FragmentComponentBuilder {

    public final ViewModelComponent component;
    public final AppComponent module;
    public final ApplicationComponent retainedComponent;
    public Fragment fragment;

    /**
     * The fragment component is built over the same module, retained component and activity
     * component.
     */
    public SubcomponentHolder(
            AppComponent module, ApplicationComponent component, ViewModelComponent component1) {

        // Mind the parameter names: component1 is the activity-level component and component is
        // the retained one.
        this.component = component1;
        this.module = module;
        this.retainedComponent = component;
    }

    @Override
    public SubcomponentHolder fragment(Fragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public FragmentComponentImpl build() {
        // Calling build before fragment() throws, since the fragment is required.
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentComponentImpl(module, retainedComponent, component, fragment);
    }
}
