/*
 * Fragment base that ties a fragment to a Hilt fragment component. The component manager is
 * created lazily under a lock, the host context is wrapped on attach, and the fragment injects
 * itself once through EditorInjector. Both onAttach overloads create the wrapper before injecting.
 * The onAttach, getContext, onGetLayoutInflater and injectIfNecessary methods are not final, so a
 * subclass may override them.
 */
package app.ui.toolbar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class InjectableFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public ViewComponentManager.FragmentContextWrapper fragmentContext;
    public boolean injected;
    public boolean contextAvailable;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager that another
     * thread has fully published.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor used only by generatedComponent to make creation of componentManager atomic.
     */
    public final Object componentLock = new Object();

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's default factory with Hilt's fragment factory, so ViewModels
        // requested without an explicit factory go through Hilt.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


    public InjectableFragment() {

        injected = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContext();
        this.injectIfNecessary();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(this.fragmentContext == null || FragmentComponentManager.findActivity(this.fragmentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.injectIfNecessary();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check avoids taking the lock once the manager exists,
        // and the inner check stops two threads from each creating one.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        // Every call delegates to the same manager, which returns the fragment's component.
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no host context and contextAvailable is false; otherwise
        // the cached wrapper is created if needed and returned.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        } else {
            this.ensureContext();
            return this.fragmentContext;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so layouts inflated here get a fragment context wrapper instead of
        // the host context.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public void injectIfNecessary() {
        if (!this.injected) {
            // Set before generatedComponent is called, so attaching again does not repeat the
            // injection.
            this.injected = true;
            EditorInjector injector = (EditorInjector) this.generatedComponent();
            // Checks that this is the concrete fragment type.
            BaseToolbarFragment fragment = (BaseToolbarFragment) this;
            injector.injectBaseToolbarFragment();
        }

    }

    public final void ensureContext() {
        // The wrapper and the flag are computed once, on the first call; later calls keep the
        // first values.
        if (this.fragmentContext == null) {
            this.fragmentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = pribero.PribeRo.readPribeRoFlag(super.getContext());
        }

    }
}
