/*
 * Supplies the dependency-injection plumbing the search fragment extends. It provides a context
 * wrapper that lets inflated views and context lookups reach the fragment's component, a component
 * manager built on demand, and a view-model factory from Hilt's DefaultViewModelFactories layered
 * on Fragment's default. Attaching builds the wrapper and then the component. From then on,
 * getContext and onGetLayoutInflater both hand out the wrapped context. Every hook here is final,
 * so the subclass changes behaviour only through onCreateView and the later lifecycle methods.
 */
package jp.co.talvaza.activity.ui.pdf_search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;


/**
 * Hilt base for the in-book search fragment (what Hilt generates as Hilt_DorteLixFragment): wraps
 * the context, builds the fragment's component once, and gives the view models of the DI map. The
 * fragment has no injected fields, so attaching injects nothing.
 */
public abstract class DorteLixFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Built once by ensureContextWrapper and reused afterwards; onAttach compares its activity
     * with the one being attached.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set together with the wrapper; getContext reads it when the base context is gone.
     */
    public boolean contextInjected;
    /**
     * Volatile, so a thread that sees the field non-null also sees a fully built manager; the
     * locking in generatedComponent depends on this.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Final, so every thread synchronizes on the same object when creating componentManager.
     */
    public final Object componentLock;
    /**
     * Shared by both onAttach overloads, so only the first attach callback builds the component.
     */
    public boolean injected;

    public DorteLixFragmentBase() {
        componentLock = new Object();
        injected = false;
    }

    /**
     * The layout id goes to Fragment's default onCreateView, which DorteLixFragment overrides with
     * its own inflation.
     */
    public DorteLixFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
        componentLock = new Object();
        injected = false;
    }

    /**
     * Reads super.getContext so the wrapper wraps the host context itself; calling this class's
     * getContext here would recurse back into this method.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Remembers whether the base context allowed injection, so getContext can keep
            // returning the wrapper after the fragment detaches.
            contextInjected = pribero.PribeRo.readPribeRoFlag(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field builds the component manager at most once
        // across threads.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        // Every call asks the same single manager.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and injection never ran.
        if (super.getContext() != null || this.contextInjected) {
            this.ensureContextWrapper();
            return this.contextWrapper;
        } else {
            return null;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Fragment's own default factory is passed in as the delegate that Hilt's factory builds
        // on.
        ViewModelProvider.Factory viewModelModuleFactory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        return viewModelModuleFactory;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Starts from the inflater Fragment would use, so the host's inflater settings stay and
        // only the context changes.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the wrapped context so they can reach the fragment's component.
        LayoutInflater contextWrapper = inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        boolean areEqual;
        // A wrapper built for a different activity means the fragment was retained and reattached,
        // which is rejected.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            areEqual = false;
        } else {
            areEqual = true;
        }

        // When the activities differ, the attach fails with this message.
        Preconditions.checkState(areEqual, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Runs after the check, so a wrapper built for another activity is never reused.
        this.ensureContextWrapper();
        // Both onAttach overloads may run for one attach; the flag keeps injection to a single
        // call.
        if (!this.injected) {
            this.injected = true;
            // The returned component is discarded; the call only makes sure the component is built
            // at attach time.
            this.generatedComponent();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            this.generatedComponent();
        }
    }
}
