/*
 * Fragment base that connects a fragment to Hilt: it creates a component lazily, wraps the host
 * context and the layout inflater so the fragment and its views reach that component, and injects
 * once on first attach. Attaching builds the context wrapper before get() supplies the entry point
 * for injection. After that, getContext() returns the wrapper instead of the host context.
 */
package app.background;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import pribero.PribeRo;
import jp.co.talvaza.activity.R;
import app.provider.Provider;

public abstract class HiltPreviewFragmentBase extends Fragment implements Provider {

    public ViewComponentManager.FragmentContextWrapper componentContext;
    /** Lets getContext() hand out the wrapper even when the base context is null. */
    public boolean wrapperNeeded;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltPreviewFragmentBase() {
        // Passing the layout id lets Fragment's default onCreateView inflate this layout, so
        // subclasses need not override it.
        super(R.layout.fragment_my_books_background_preview);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Keeps injection to one call per instance, since androidx's onAttach(Context) can itself
        // call onAttach(Activity) for the same attach.
        if (!injected) {
            injected = true;
            MyBooksBackgroundSettingFragment2 m = (MyBooksBackgroundSettingFragment2) this;
            PreviewEntryPoint obj = (PreviewEntryPoint) get();
            obj.injectMyBooksBackgroundPreviewFragment();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Re-attaching is allowed only to the activity the wrapper was built for, because the
        // wrapper already holds the first one; any other activity fails with this message.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            MyBooksBackgroundSettingFragment2 m = (MyBooksBackgroundSettingFragment2) this;
            PreviewEntryPoint obj = (PreviewEntryPoint) get();
            obj.injectMyBooksBackgroundPreviewFragment();
        }
    }

    @Override
    public final Object get() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null test inside stops two threads from each creating a manager.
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
        if (super.getContext() == null && !wrapperNeeded) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // Built only once, so later calls keep the first wrapper even if the host context changes,
        // which is what onAttach(Activity) checks against.
        if (componentContext == null) {
            Context original = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this);
            wrapperNeeded = PribeRo.readPribeRoFlag(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is made around the inflater on every call, so views inflated with it get a
        // context tied to this fragment.
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
