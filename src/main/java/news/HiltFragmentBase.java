/*
 * Gives a fragment Hilt-style injection: it lazily builds one FragmentComponentManager, wraps the
 * host context so Hilt components can be reached through it, and injects the fragment the first
 * time it attaches. Both onAttach overloads wrap the context and then inject once. The Activity
 * overload first checks that a repeat attach comes from the same activity. get() supplies the
 * generated component, which is cast to CoroutineLauncher for injection. getContext,
 * onGetLayoutInflater and the view-model factory hand out Hilt wrappers so that views and view
 * models reach the same graph.
 */
package news;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.provider.Provider;

import pribero.PribeRo;


import jp.co.talvaza.activity.ui.news.NewsFragment;

public abstract class HiltFragmentBase extends Fragment implements Provider {
    /**
     * Volatile so the double-checked locking in get() never hands another thread a partly built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set from the PribeRo flag when the wrapper is first built, and read by getContext.
     */
    public boolean disableGetContext;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads, so inject() runs at most once per instance even when both
     * callbacks fire.
     */
    public boolean injected = false;

    public HiltFragmentBase() {
    }

    public HiltFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @CallSuper
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeContextWrapper();
        // Injection needs the wrapper built on the line above, so it comes second.
        if (!injected) {
            injected = true;
            CoroutineLauncher launcher = (CoroutineLauncher) get();
            // This base class is only meant for NewsFragment.
            NewsFragment newsFragment = (NewsFragment) this;
            launcher.inject();
        }
    }

    @CallSuper
    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The wrapper is kept from the first attach, so attaching to another activity would leave
        // a stale context; this check fails fast instead.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initializeContextWrapper();
        if (!injected) {
            injected = true;
            CoroutineLauncher launcher = (CoroutineLauncher) get();
            // This base class is only meant for NewsFragment.
            NewsFragment newsFragment = (NewsFragment) this;
            launcher.inject();
        }
    }


    @Override
    @NonNull
    public final Object get() {
        // The first check skips the lock once the manager exists. The second, inside the lock,
        // stops two threads from both creating one.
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
    public final Context getContext() {
        // When the fragment is detached and the flag is false, this returns null instead of
        // building a wrapper around a null context.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeContextWrapper();
        return contextWrapper;
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the wrapped context makes views inflated by this fragment see the Hilt
        // component.
        return layoutInflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void initializeContextWrapper() {
        // The wrapper is built only once, so later calls and reattaches reuse the first context.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = PribeRo.readPribeRoFlag(super.getContext());
        }
    }
}
