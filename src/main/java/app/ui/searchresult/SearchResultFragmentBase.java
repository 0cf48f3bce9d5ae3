/*
 * Gives the search-result title fragment its Hilt injection: attaching wraps the host context in a
 * FragmentContextWrapper, the fragment component is built on first use, and
 * SearchResultTitleFragmentInjector runs once. The lazily built wrapper is shared by getContext
 * and the attach check, and onGetLayoutInflater gives views their own wrapped inflater.
 * componentLock guards creation of the component manager, and the injected flag allows injection
 * on the first onAttach only.
 */
package app.ui.searchresult;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class SearchResultFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Comes from readPribeRoFlag on the base context; while true, getContext keeps returning the
     * wrapper after the base context is gone.
     */
    public boolean contextInjected;

    public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;

    /**
     * Volatile so a thread that skips the lock in generatedComponent still sees a completely
     * constructed manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public SearchResultFragmentBase() {
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean condition1 = this.fragmentContextWrapper == null;
        // Throws when an existing wrapper belongs to a different activity than the one now
        // attaching; a first attach has no wrapper yet and passes.
        Preconditions.checkState(condition1 || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        if (!this.injected) {
            this.injected = true;
            SearchResultTitleFragmentInjector injector = (SearchResultTitleFragmentInjector) this.generatedComponent();
            SearchResultTitleFragment fragment = (SearchResultTitleFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // This overload skips the activity check and reuses any wrapper already built.
        this.initContext();
        if (!this.injected) {
            this.injected = true;
            SearchResultTitleFragmentInjector injector = (SearchResultTitleFragmentInjector) this.generatedComponent();
            SearchResultTitleFragment fragment = (SearchResultTitleFragment) this;
            injector.inject();
        }
    }

    // Creates the component manager once, with double-checked locking.
    @Override 
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (this.componentLock) {
                if (componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        boolean condition = super.getContext() == null;
        // A null base context with the flag false gives null; every other case yields the wrapper.
        if (!condition || this.contextInjected) {
            this.initContext();
            return this.fragmentContextWrapper;
        } else {
            return null;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void initContext() {
        // Only the first call after attach builds anything, so later calls leave the wrapper and
        // the flag unchanged.
        if (this.fragmentContextWrapper == null) {
            final Context context = super.getContext();
            this.fragmentContextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            this.contextInjected = pribero.PribeRo.readPribeRoFlag(super.getContext());
        }
    }
}
