/*
 * Both onAttach overloads build the context wrapper and then inject, and the injected flag turns
 * the second injection into a no-op. The component manager is made lazily under a lock. getContext
 * and the layout inflater hand out contexts wrapped for this fragment, so lookups made through
 * views and contexts from the sheet reach the fragment's component.
 */
package zensatec;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.zensatec.FragmentInjector;

/**
 * Hilt base of the reading-settings sheet (what Hilt generates for a BottomSheetDialogFragment):
 * injects it once through the fragment component and serves its context through a wrapper tied to
 * this fragment; view models come from the Hilt factory.
 */
public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Built once from the base context and kept for the fragment's life; getContext returns it in
     * place of the raw context.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextInitialized;
    /**
     * Volatile, so the double-checked creation in generatedComponent publishes a fully built
     * manager to any thread that reads it.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // On a repeated attach, the kept wrapper must belong to the same activity; a different
        // activity fails this check before anything is rebuilt.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    /** Shows the sheet in the Material bottom-sheet dialog style of the app's theme. */
    public final void setUp() {
        setStyle(STYLE_NORMAL, com.google.android.material.R.style.ThemeOverlay_MaterialComponents_BottomSheetDialog);
    }

    /**
     * Both onAttach overloads reach here. injected is set before the injection call, so any later
     * call returns at once and the fragment is injected exactly once.
     */
    public final void inject() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectZensaTecFragment();
        }
    }

    @Override
    public final Object generatedComponent() {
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
        // Null is returned only while there is no base context and contextInitialized is false;
        // otherwise the wrapper is returned, and it is created here if needed.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory, so Hilt builds view models that have injected constructors
        // and the default factory still builds plain ones.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a wrapper tied to this fragment, so views it inflates
        // resolve against the fragment rather than the activity.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // contextInitialized is set only here, together with the wrapper, from readPribeRoFlag
            // on the same base context.
            contextInitialized = pribero.PribeRo.readPribeRoFlag(super.getContext());
        }
    }
}
