/*
 * Hilt base for DrawerFragment. On first attach it wraps the host context, lazily creates a
 * FragmentComponentManager, and calls injectDrawerFragment on the component cast to
 * FragmentInjector. The context, layout inflater and default ViewModel factory then all use that
 * wrapper and component, so inflated views and view models see the fragment's component. The
 * wrapper and the manager are each built at most once per instance.
 */
package drawer.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltBaseFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Ensures a single injection per instance, since AndroidX's onAttach(Context) also calls
     * onAttach(Activity) when an activity hosts the fragment.
     */
    public boolean injected = false;

    public HiltBaseFragment() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // This cast requires the instance to be a DrawerFragment; any other subclass fails
            // with ClassCastException.
            DrawerFragment fragment = (DrawerFragment) this;
            injector.injectDrawerFragment();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach passes because the wrapper is null, and a reattach to the same activity
        // passes; a different activity fails with the given message.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            DrawerFragment fragment = (DrawerFragment) this;
            injector.injectDrawerFragment();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field: at most one manager is created, and later
        // calls skip the lock.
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
        // Null only when both the base context is missing and contextInjected is false; otherwise
        // the wrapper is returned.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater parent = super.onGetLayoutInflater(savedInstanceState);
        return parent.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(parent, this));
    }

    /**
     * The wrapper and the contextInjected flag are both fixed from the first base context seen.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context base = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(base, this);
            contextInjected = pribero.PribeRo.readPribeRoFlag(super.getContext());
        }
    }
}
