/*
 * Stores the four objects a fragment-level graph is built from, all public and final, and serves
 * view-model factory lookups by delegating to activityComponent; the other three fields are never
 * read in this class. The injector overrides take no arguments and return nothing, so calling them
 * has no effect on this object.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * The fragment-scoped component that SubcomponentHolder builds. The fragments have no injected
 * fields, so every injector hook is empty; view models come from the activity component's factory.
 */
public final class FragmentComponentImpl extends BaseComponentHost {

    public final AppComponent module;
    public final ApplicationComponent component;
    public final ViewModelComponent activityComponent;
    public final Fragment fragment;

    /**
     * No argument is null-checked; a null activityComponent surfaces only later, as a
     * NullPointerException from getHiltInternalFactoryFactory.
     */
    public FragmentComponentImpl(AppComponent module, ApplicationComponent component,
            ViewModelComponent activityComponent, Fragment fragment) {
        this.module = module;
        this.component = component;
        this.activityComponent = activityComponent;
        this.fragment = fragment;
    }

    /**
     * Each call asks activityComponent again, so the fragment always gets whatever factory that
     * component returns at that moment.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityComponent.getHiltInternalFactoryFactory();
    }

    /**
     * The hooks with non-inject names, such as onAction, onRetry, reload and startRebuild, are
     * empty too; calling any of these overrides in any order, or more than once, changes nothing.
     */
    @Override public void injectAudioPlayFragment() {}
    @Override public void injectBookShelvesFragment() {}
    @Override public void inject() {}
    @Override public void injectDrawerFragment() {}
    @Override public void inject15() {}
    @Override public void injectLoginFragment() {}
    @Override public void injectLoginLoadingDialog() {}
    @Override public void injectLoginLoadingFragment() {}
    @Override public void onAction() {}
    @Override public void injectDownloadedBooksFragment() {}
    @Override public void onRetry() {}
    @Override public void onRefresh() {}
    @Override public void injectMyBooksBackgroundPreviewFragment() {}
    @Override public void injectMyBooksBackgroundSettingFragment() {}
    @Override public void injectObbeVanEmptyFragment() {}
    @Override public void injectObbeVanFragment() {}
    @Override public void injectObbeVanListFragment() {}
    @Override public void injectReaderFragment() {}
    @Override public void injectZensaTecFlowFragment() {}
    @Override public void injectZensaTecFragment() {}
    @Override public void reload() {}
    @Override public void startRebuild() {}
    @Override public void injectScreenFragment() {}
    @Override public void injectSearchBodyDetailToolbarFragment() {}
    @Override public void injectListFragment() {}
    @Override public void injectSettingsFragment() {}
    @Override public void injectBaseToolbarFragment() {}
    @Override public void injectMyBooksPageFragment() {}
    @Override public void injectMyBooksFragment() {}
    @Override public void injectSearchFragment() {}
}
