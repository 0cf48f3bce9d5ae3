/*
 * Base for a toolbar fragment that injects itself through ListInjector when attached. Attaching
 * first creates a fragment context wrapper around the host context, then runs a one-time injection
 * on the component from generatedComponent, and both onAttach overloads follow that order.
 * getContext and onGetLayoutInflater hand out wrapped contexts, so views inflated here see the
 * wrapper rather than the host context.
 */
package app.ui.toolbar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class ListFragmentBase extends BaseToolbarFragment
{
    public ViewComponentManager.FragmentContextWrapper fragmentContext;
    public boolean injected;
    /**
     * Read from pribero.PribeRo.readPribeRoFlag when the wrapper is created; while true,
     * getContext keeps returning the wrapper after the host context is gone.
     */
    public boolean contextAvailable;

    public ListFragmentBase() {

        injected = false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureFragmentContext();
        this.injectIfNecessary();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if a wrapper was already built for a different activity, so the fragment cannot be
        // reattached to a new host.
        Preconditions.checkState(this.fragmentContext == null || FragmentComponentManager.findActivity(this.fragmentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureFragmentContext();
        this.injectIfNecessary();
    }

    @Override
    public final Context getContext() {
        // Returns null before attach, when the host context is null and the flag is still false;
        // otherwise it returns the cached wrapper, creating it if needed.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        } else {
            this.ensureFragmentContext();
            return this.fragmentContext;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater makes inflated views use a fragment context wrapper instead of the
        // host context.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void injectIfNecessary() {
        if (!this.injected) {
            // The flag is set first, so repeated onAttach calls inject at most once.
            this.injected = true;
            ListInjector injector = (ListInjector) this.generatedComponent();
            // Checks that this is the concrete fragment type.
            SearchToolbarFragment fragment = (SearchToolbarFragment) this;
            injector.injectListFragment();
        }

    }

    public final void ensureFragmentContext() {
        // Builds the wrapper and reads the flag only on the first call; later attaches reuse both.
        if (this.fragmentContext == null) {
            this.fragmentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = pribero.PribeRo.readPribeRoFlag(super.getContext());
        }

    }

}
