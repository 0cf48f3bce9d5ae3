/*
 * Base activity that lazily builds a single Hilt ActivityComponentManager, sends ViewModel
 * creation through Hilt's activity factory, and sets up injection through a context-available
 * callback registered when the activity is constructed.
 */
package app.core;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the unlocked first check in getComponentManager sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    /**
     * Set by ActivityInjectCallback just before injecting, which guards against a second
     * injection.
     */
    public boolean injected = false;

    public InjectableActivity() {
        // Registering in the constructor puts the callback in place before the context becomes
        // available.
        addOnContextAvailableListener(new ActivityInjectCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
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
