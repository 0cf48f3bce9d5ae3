/*
 * Abstract Hilt fragment base for DownloadedBooksFragment: on attach it wraps the framework
 * context, builds the fragment's Hilt component on demand and runs
 * MyBooksFragmentComponent.injectDownloadedBooksFragment once. Both onAttach overloads reach the
 * component through get(). The wrapper made in initContextWrapper is returned by getContext and
 * checked by onAttach(Activity), while the inflater and view model factory are wrapped by Hilt on
 * each call.
 */
package app.mybooks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.provider.Provider;
import pribero.PribeRo;

public abstract class BaseHiltFragmentWithHandler extends androidx.fragment.app.Fragment implements Provider {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextFixDisabled;
    /**
     * Created at most once under componentLock; volatile makes the instance written inside the
     * lock visible to the unlocked check in get().
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            // Raised before the injector runs, so any later onAttach, from either overload, skips
            // straight past this block.
            this.injected = true;
            MyBooksFragmentComponent myBooksFragmentComponent = (MyBooksFragmentComponent) get();
            // Fails with ClassCastException unless the concrete subclass is
            // DownloadedBooksFragment.
            DownloadedBooksFragment downloadedBooksFragment = (DownloadedBooksFragment) this;
            myBooksFragmentComponent.injectDownloadedBooksFragment();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // A fragment reattached to a new activity still holds the old wrapper, whose activity
        // differs, so this check fails; on the first attachment the wrapper is null and the check
        // passes.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            MyBooksFragmentComponent myBooksFragmentComponent = (MyBooksFragmentComponent) get();
            DownloadedBooksFragment downloadedBooksFragment = (DownloadedBooksFragment) this;
            myBooksFragmentComponent.injectDownloadedBooksFragment();
        }
    }

    @Override
    public final Object get() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // The manager yields the component on every call; only the manager's creation is locked.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless the flag from initContextWrapper is set; with the
        // flag set, the wrapper built at first attach is returned instead.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Makes a fresh clone on each call, carrying a Hilt wrapper built from the inflater and
        // this fragment.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            this.contextFixDisabled = PribeRo.readPribeRoFlag(super.getContext());
        }
    }
}
