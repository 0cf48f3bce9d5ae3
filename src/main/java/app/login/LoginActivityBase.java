/*
 * Ties the login activity to its ActivityComponentManager. generatedComponent creates the manager
 * on first request, the context listener uses that component for a single inject2 call, and the
 * view model factory routes Hilt view models through the same component.
 */
package app.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of the login activity: it builds the activity component lazily, injects the activity
 * once when its context is ready, and hands the view models to the component's factory.
 */
public abstract class LoginActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that a thread seeing a non-null manager sees it fully built; it pairs with
     * componentLock for double-checked creation.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public LoginActivityBase() {
        // Registered in the constructor, so injection happens before any lifecycle callback.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // The flag limits inject2 to one call, even if the listener fires again for this
                // instance.
                if (!injected) {
                    injected = true;
                    ((ActivityInjector) generatedComponent()).inject2();
                }
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models come from the component, and all others fall through to the activity's
        // usual factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
