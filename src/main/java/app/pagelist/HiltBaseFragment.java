/*
 * Gives this fragment Hilt dependency injection by hand. It lazily builds one
 * FragmentComponentManager, wraps the host context so lookups go through the component, and
 * injects once on the first attach. Both onAttach overloads create the context wrapper, then
 * obtain the generated component and call inject on it. getContext, onGetLayoutInflater and the
 * view-model factory each hand out Hilt-aware versions of the framework objects. The injected flag
 * limits injection to a single time across both overloads.
 */
package app.pagelist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import jp.co.talvaza.activity.ui.pdf_page_list.PDFPageListFragment;

public abstract class HiltBaseFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextChecked;
    /**
     * Volatile so the double-checked lock in generatedComponent sees a fully built manager without
     * taking componentLock on every call.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBaseFragment() {
    }

    public HiltBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        // The first null test skips the lock once the manager exists. The second test, inside the
        // lock, stops two threads that both saw null from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        // The wrapper is built only once and later calls keep it, which is why onAttach rejects
        // attachment to a different activity.
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextChecked = pribero.PribeRo.readPribeRoFlag(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // A fragment re-attached to a new activity would still hold a wrapper around the old one,
        // so checkState throws IllegalStateException in that case.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Both onAttach overloads run this block, and the flag turns the second run into a no-op.
        if (!this.injected) {
            this.injected = true;
            Injectable injector = (Injectable) generatedComponent();
            // Only a PDFPageListFragment may be injected through this base.
            PDFPageListFragment fragment = (PDFPageListFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            Injectable injector = (Injectable) generatedComponent();
            // Only a PDFPageListFragment may be injected through this base.
            PDFPageListFragment fragment = (PDFPageListFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a wrapper around itself, so views inflated through it see
        // the Hilt context.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Before attachment super.getContext() is null. Unless contextChecked is set, this returns
        // null as the framework would instead of creating the wrapper.
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the framework's default factory to Hilt's fragment factory, which decides how view
        // models are created.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
