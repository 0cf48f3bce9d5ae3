/*
 * Hilt builder for one view-model component: it carries the app component and ApplicationComponent
 * given at construction, adds a SavedStateHandle, and build() combines all three into an
 * ApplicationComponent2.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewModelComponent2 implements ViewModelComponentBuilder {
    public final AppComponent component;

    public final ApplicationComponent applicationComponent;

    public SavedStateHandle savedStateHandle;

    public ViewModelComponent2(AppComponent component,
        ApplicationComponent applicationComponent) {

        this.component = component;
        this.applicationComponent = applicationComponent;
    }

    @Override
    public ViewModelComponent2 savedStateHandle(SavedStateHandle handle) {
        // Null is rejected at once; returns this for chaining.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public ApplicationComponent2 build() {
        // Throws if savedStateHandle was never called.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new ApplicationComponent2(component, applicationComponent, savedStateHandle);
    }
}
