/*
 * Lazily builds a FragmentComponentManager, wraps the fragment's context for Hilt and calls
 * inject15 once, on the first attach. Both onAttach overloads share the injected flag and
 * ensureContextWrapper, so whichever runs first does the work. getContext, the layout inflater and
 * the default view model factory all go through Hilt helpers.
 */
package app.ui.languagesettings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import jp.co.talvaza.activity.ui.language_settings.LanguageSettingFragment;

public abstract class LanguageSettingFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Taken from readPribeRoFlag when contextWrapper is created; when true, getContext returns the
     * wrapper even if super.getContext() is null.
     */
    public boolean hasBaseContext;

    /**
     * volatile so a thread that reads it outside the lock sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards the lazy creation of componentManager in generatedComponent().
     */
    public final Object componentLock = new Object(); // Lock for thread safety

    /**
     * Keeps inject15 to a single call across both onAttach overloads and any repeated attach.
     */
    public boolean injected = false;

    public LanguageSettingFragmentBase() {
        super();
    }

    public LanguageSettingFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach(context) may itself call onAttach(Activity) when the host has an
        // activity; injection then happens there, and the block below is skipped.
        super.onAttach(context);

        ensureContextWrapper();

        if (!injected) {
            injected = true;
            LanguageSettingComponent component = (LanguageSettingComponent) generatedComponent();
            // Fails fast when this base is extended by another fragment
            LanguageSettingFragment fragment = (LanguageSettingFragment) this;
            component.inject15();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails with this message when a wrapper already exists for a different activity, meaning
        // the fragment is being attached to a new host.
        Preconditions.checkState(contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");

        ensureContextWrapper();

        if (!injected) {
            injected = true;
            LanguageSettingComponent component = (LanguageSettingComponent) generatedComponent();
            // Fails fast when this base is extended by another fragment
            LanguageSettingFragment fragment = (LanguageSettingFragment) this;
            component.inject15();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a new wrapper around the inflater's context rather than reusing
        // contextWrapper, so views inflated for this fragment get the Hilt wrapper.
        return inflater.cloneInContext(
            (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking for thread safety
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
        // Returns null only when super.getContext() is null and hasBaseContext is false; otherwise
        // it returns contextWrapper, creating it first if needed.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // super's factory is passed in as the fallback for view models that Hilt does not provide.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        // Does nothing once the wrapper exists, so hasBaseContext is also read only once.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = pribero.PribeRo.readPribeRoFlag(super.getContext());
        }
    }
}
