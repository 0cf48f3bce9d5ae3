package app.ui.toolbar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.p_2;
import androidx.lifecycle.z0_2;

import com.google.android.gms.internal.measurement.v3_2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Fragment base that wraps the host context when attached and then injects itself once through
 * ShelfInjector. It gets the component from c(), which lazily builds a FragmentComponentManager
 * under a lock. Both onAttach overloads repeat the same inline injection block, guarded by the
 * injected flag, after calling ensureContext. getContext and onGetLayoutInflater both expose
 * ViewComponentManager$FragmentContextWrapper instances instead of the host context.
 */
public abstract class InjectableScreenFragment extends p_2 implements n9.b_2 {
    public ViewComponentManager$FragmentContextWrapper fragmentContext;
    public boolean injected;
    public boolean contextAvailable;
    /**
     * Volatile so the unlocked null check in c() sees a manager fully published by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor guarding only the creation of componentManager in c().
     */
    public final Object componentLock = new Object();

    @Override
    public final z0_2.b_2 getDefaultViewModelProviderFactory() {
        return k9.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public InjectableScreenFragment() {

        injected = false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContext();
        // The flag is set before c() is called, so a later attach through either overload skips
        // injection.
        if (!this.injected) {
            this.injected = true;
            ShelfInjector injector = (ShelfInjector) this.c();
            // Checks that this is the concrete fragment type.
            ShelfFragment fragment = (ShelfFragment) this;
            injector.inject();
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition passed along with the message is true when no wrapper exists yet or when
        // the wrapper's activity is the one now attaching.
        v3_2.d(this.fragmentContext == null || FragmentComponentManager.findActivity(this.fragmentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        if (!this.injected) {
            this.injected = true;
            ShelfInjector injector = (ShelfInjector) this.c();
            // Checks that this is the concrete fragment type.
            ShelfFragment fragment = (ShelfFragment) this;
            injector.inject();
        }

    }

    @Override
    public final Object c() {
        // Double-checked locking: the outer test skips the lock after creation, and the inner test
        // prevents a second manager when two threads race.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // For example, with no host context and contextAvailable false, null is returned; if
        // contextAvailable is true, the cached wrapper is returned even without a host context.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        } else {
            this.ensureContext();
            return this.fragmentContext;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a fresh wrapper around the inflater, unlike fragmentContext, which is
        // created once and cached.
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    public final void ensureContext() {
        // Runs its body only on the first call, so the wrapper and the flag from i9.a_2.a keep
        // their first values.
        if (this.fragmentContext == null) {
            this.fragmentContext = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
            this.contextAvailable = i9.a_2.a(super.getContext());
        }

    }
}
