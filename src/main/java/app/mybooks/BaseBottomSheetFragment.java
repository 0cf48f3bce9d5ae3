/*
 * Base bottom-sheet fragment wired into Hilt. On attach it wraps the host context in a
 * FragmentContextWrapper, builds a FragmentComponentManager on demand, and once calls onRefresh on
 * the generated component. getContext and onGetLayoutInflater hand out the wrapper instead of the
 * raw context, and the view model factory is routed through Hilt's fragment factory. Both onAttach
 * overloads share the injected flag, so whichever runs first does the one-time step and the other
 * skips it.
 */
package app.mybooks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class BaseBottomSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean wrapperReady;
    /**
     * Set before the one-time step runs, so a re-attach or the second onAttach overload does not
     * repeat it.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager component;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            this.injected = true;
            // Inject once through the generated component.
            RefreshListener listener = (RefreshListener) generatedComponent();
            // The cast requires the concrete fragment to be a MyBooksMenuFragment; any other
            // subclass throws ClassCastException here.
            MyBooksMenuFragment fragment = (MyBooksMenuFragment) this;
            listener.onRefresh();
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only while there is no base context and wrapperReady is false; otherwise it
        // creates the wrapper if needed and returns it.
        if (super.getContext() == null && !this.wrapperReady) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with the wrapper context makes views inflated by this fragment see
        // the wrapper as their context.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity = true;
        // A wrapper from an earlier attach must belong to the same activity; a different activity
        // makes checkState fail with the message below.
        if (wrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            this.injected = true;
            // Inject once through the generated component.
            RefreshListener listener = (RefreshListener) generatedComponent();
            MyBooksMenuFragment fragment = (MyBooksMenuFragment) this;
            listener.onRefresh();
        }
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // wrapperReady takes the flag read from the base context when the wrapper is first
            // built and is not read again afterwards.
            this.wrapperReady = pribero.PribeRo.readPribeRoFlag(super.getContext());
        }
    }
}
