/*
 * Hilt plumbing for the login fragment. Both attach callbacks build a context wrapper and inject
 * once, and generatedComponent creates the FragmentComponentManager on first use. getContext and
 * the layout inflater hand out contexts wrapped with this fragment, so views and view models can
 * reach its component.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of the login fragment: it wraps the context, injects the fragment once on the first attach
 * and hands its view models to the fragment component's factory.
 */
public abstract class LoginFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Made once, on the first attach, around the host context and this fragment. getContext
     * returns it instead of the raw context.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set from PribeRo.readPribeRoFlag when the wrapper is made. When true, getContext keeps
     * returning the wrapper after the fragment is detached.
     */
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        // androidx's onAttach(Context) calls the deprecated onAttach(Activity) when an activity
        // hosts the fragment. The work therefore usually happens there first, and the two calls
        // below find it already done.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On a later attach, the wrapper's activity must be this same activity. A fragment
        // attached again to a new activity fails here with an IllegalStateException.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    private void inject() {
        if (!injected) {
            // Set before injecting so that the second attach callback cannot inject again.
            injected = true;
            ((LoginFragmentInjector) generatedComponent()).injectLoginFragment();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile read skips the lock once the manager exists, and
        // the lock keeps two threads from making two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attach, contextInjected is still false, so this returns null instead of
        // wrapping a context that does not exist yet.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater parent = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context that also carries this fragment, so
        // they can use its component.
        return parent.cloneInContext(FragmentComponentManager.createContextWrapper(parent, this));
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper)
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = pribero.PribeRo.readPribeRoFlag(super.getContext());
        }
    }
}
