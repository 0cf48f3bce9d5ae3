/*
 * Builder that creates a new ApplicationComponent over the held module on each build call.
 */
package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

public final class ModuleHolder implements ActivityRetainedComponentBuilder {

    public final AppComponent module;

    public ModuleHolder(AppComponent module) {

        this.module = module;
    }

    @Override
    public ApplicationComponent build() {
        return new ApplicationComponent(module);
    }
}
