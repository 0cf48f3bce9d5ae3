/*
 * Hilt base for the rebuild loading dialog. On first attach it wraps the host context, lazily
 * creates a FragmentComponentManager, and asks the resulting component, cast to RebuildStarter, to
 * start the rebuild. getContext, the layout inflater and the default ViewModel factory all go
 * through that same wrapper and component, so views and view models made by the dialog see its
 * component. The wrapper and the manager are each built at most once per instance.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import jp.co.talvaza.activity.ui.settings.RebuildDataLoadingDialogFragment;

public abstract class RebuildDataLoadingDialogBase extends DialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set from pribero.PribeRo.readPribeRoFlag when the wrapper is first built. While it is false
     * and the base context is null, getContext returns null.
     */
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Keeps startRebuild to one call per instance. With an activity host, AndroidX's
     * onAttach(Context) also calls onAttach(Activity), so both overloads run during a single
     * attach.
     */
    public boolean injected = false;

    public RebuildDataLoadingDialogBase() {
    }

    public RebuildDataLoadingDialogBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            RebuildStarter injector = (RebuildStarter) generatedComponent();
            // This cast requires the instance to be a RebuildDataLoadingDialogFragment; any other
            // subclass fails here with ClassCastException.
            RebuildDataLoadingDialogFragment fragment = (RebuildDataLoadingDialogFragment) this;
            injector.startRebuild();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach, while the wrapper is still null, and on reattaching to the
        // same activity. A different activity fails with the given message.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            RebuildStarter injector = (RebuildStarter) generatedComponent();
            RebuildDataLoadingDialogFragment fragment = (RebuildDataLoadingDialogFragment) this;
            injector.startRebuild();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets readers skip the lock once a manager
        // exists, and the lock keeps two threads from each creating one.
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

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context base = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(base, this);
            contextInjected = pribero.PribeRo.readPribeRoFlag(super.getContext());
        }
    }
}
