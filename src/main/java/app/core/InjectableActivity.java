package app.core;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dh.n_2;

import java.util.Map;

/**
 * Activity base that builds its injection component lazily and hands saved state to the view model
 * factory.
 */
public abstract class InjectableActivity extends d.d_2 implements n9.b_2 {

    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableActivity() {
        // Registering in the constructor lets injection happen before any lifecycle callback uses
        // injected fields.
        t(new ActivityInjectCallback(this));
    }

    @Override
    public final Object c() {
        return getComponentManager().c();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // Wraps the default factory so view models listed in the key map are built by the
        // injection component.
        k9.a_2.c_2 factoryConfig = ((k9.a_2.a_3) n_2.l(k9.a_2.a_3.class, this)).a();
        factoryConfig.getClass();
        defaultFactory.getClass();
        j9.a_2 componentBuilder = factoryConfig.b;
        Map viewModelKeys = factoryConfig.a;
        return new k9.b_2(viewModelKeys, defaultFactory, componentBuilder);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved state holder is set up only when the application itself provides components.
        if (getApplication() instanceof n9.b_2) {
            SavedStateHandleHolder holder = getComponentManager().b();
            savedStateHandleHolder = holder;
            // Creation extras are filled only when absent, so an existing value is never
            // overwritten.
            if (holder.a == null) {
                holder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = savedStateHandleHolder;
        if (holder != null) {
            // Clears the extras at destroy so the holder no longer keeps them.
            holder.a = null;
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking on a volatile field builds the manager once even under concurrent
        // calls.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = new ActivityComponentManager(this);
                }
            }
        }
        return componentManagerCache;
    }
}
