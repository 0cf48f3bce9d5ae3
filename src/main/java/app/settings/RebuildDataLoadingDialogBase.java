package app.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.measurement.v3_2;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

import jp.co.talvaza.activity.ui.settings.RebuildDataLoadingDialogFragment;

/**
 * Hilt base for the rebuild-loading dialog: it wraps the context and injects once, on the first
 * attach.
 */
public abstract class RebuildDataLoadingDialogBase extends DialogFragment implements n9.b_2 {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean contextInjected;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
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
        // The flag is set before calling startRebuild, so re-attaching never starts a second
        // rebuild.
        if (!injected) {
            injected = true;
            RebuildStarter injector = (RebuildStarter) c();
            RebuildDataLoadingDialogFragment fragment = (RebuildDataLoadingDialogFragment) this;
            injector.startRebuild();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects re-attaching to a different activity, because the old wrapper would still point
        // at the previous context.
        v3_2.d(
                contextWrapper == null || f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            RebuildStarter injector = (RebuildStarter) c();
            RebuildDataLoadingDialogFragment fragment = (RebuildDataLoadingDialogFragment) this;
            injector.startRebuild();
        }
    }

    /**
     * Creates the component manager lazily under a lock; the double check avoids taking the lock
     * after first use.
     */
    @Override
    public final Object c() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.c();
    }

    @Override
    public final Context getContext() {
        // Gives null before attach unless the context was injected, matching the behaviour of
        // DialogFragment.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return k9.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater parent = super.onGetLayoutInflater(savedInstanceState);
        // Views are inflated with a context tied to this dialog, so they resolve this dialog's
        // Hilt component.
        return parent.cloneInContext(new ViewComponentManager$FragmentContextWrapper(parent, this));
    }

    /**
     * Builds the wrapper once; reading super's context here avoids recursing into this getContext.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context base = super.getContext();
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(base, this);
            contextInjected = i9.a_2.a(super.getContext());
        }
    }
}
