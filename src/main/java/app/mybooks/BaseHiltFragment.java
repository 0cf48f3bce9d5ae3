/*
 * Abstract Hilt fragment base that lazily creates a Hilt component for the fragment and injects
 * the subclass once per instance. Both onAttach overloads build the context wrapper first. Then,
 * guarded by the injected flag, they cast the component from get() to MyBooksPageFragmentInjector
 * and call it. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory return
 * Hilt-wrapped versions, so all three rely on the component and wrapper set up here.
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

public abstract class BaseHiltFragment extends androidx.fragment.app.Fragment implements Provider {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextFixDisabled;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the injector call, so injection happens only once when both onAttach overloads
     * run or when onAttach runs again after a detach.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            MyBooksPageFragmentInjector injector = (MyBooksPageFragmentInjector) get();
            // The concrete subclass must be a MyBooksFragment2, or this cast throws
            // ClassCastException.
            MyBooksFragment2 fragment = (MyBooksFragment2) this;
            injector.injectMyBooksPageFragment();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // Passes when no wrapper exists yet or the wrapper belongs to this same activity;
        // reattaching to a different activity fails here, before the old wrapper could be reused.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            MyBooksPageFragmentInjector injector = (MyBooksPageFragmentInjector) get();
            MyBooksFragment2 fragment = (MyBooksFragment2) this;
            injector.injectMyBooksPageFragment();
        }
    }

    @Override
    public final Object get() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                // Rechecked under the lock so two threads that both saw null create only one
                // manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // The flag is only read inside initContextWrapper, so before the first attach it is false
        // and a fragment without a framework context returns null; once it is true, the cached
        // wrapper is returned even after the framework context is gone.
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
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            // Built once from the first framework context; the flag set beside it is read from
            // that same context and never refreshed.
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            this.contextFixDisabled = PribeRo.readPribeRoFlag(super.getContext());
        }
    }
}
