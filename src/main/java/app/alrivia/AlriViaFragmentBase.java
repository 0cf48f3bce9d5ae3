/*
 * Sets up injection for a fragment: on attach it wraps the host context in a Hilt
 * FragmentContextWrapper, builds the fragment component on first demand and runs the injector
 * once. initContext builds the wrapper lazily, and getContext and the attach check then share it,
 * while onGetLayoutInflater hands views a separately wrapped inflater. The component manager is
 * created under componentLock, and the injected flag limits injection to the first onAttach,
 * whichever overload runs.
 */
package app.alrivia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import jp.co.talvaza.activity.ui.design_setting.AlriViaFragment;

public abstract class AlriViaFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Taken from readPribeRoFlag when the wrapper is built; when true, getContext returns the
     * wrapper even with no base context.
     */
    public boolean contextInjected;

    public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;

    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager
     * published by another thread.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before injecting, so when both onAttach overloads run, only the first one injects.
     */
    public boolean injected = false;

    public AlriViaFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public AlriViaFragmentBase() {
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean condition = this.fragmentContextWrapper == null;
        // A wrapper left from an earlier attach must point at the same activity, so reattaching to
        // another activity throws here; on a first attach the wrapper is null and the check
        // passes.
        Preconditions.checkState(condition || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        if (!this.injected) {
            this.injected = true;
            // The injector is reached through the component built by generatedComponent().
            AlriViaFragmentInjector injector = (AlriViaFragmentInjector) this.generatedComponent();
            AlriViaFragment fragment = (AlriViaFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();
        if (!this.injected) {
            this.injected = true;
            AlriViaFragmentInjector injector = (AlriViaFragmentInjector) this.generatedComponent();
            AlriViaFragment fragment = (AlriViaFragment) this;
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
        // Detached with the flag false it returns null; otherwise it returns the wrapper, building
        // it first if needed.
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
        // Inflated views get a wrapper built from the inflater, not the cached
        // fragmentContextWrapper.
        return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void initContext() {
        if (this.fragmentContextWrapper == null) {
            final Context context = super.getContext();
            this.fragmentContextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            this.contextInjected = pribero.PribeRo.readPribeRoFlag(super.getContext());
        }
    }
}
