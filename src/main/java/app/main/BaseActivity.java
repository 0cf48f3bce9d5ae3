package app.main;

import analytics.AnalyticsTracker;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.ScopedViewModelFactory;
import app.lifecycle.ViewModelModule;
import app.provider.Provider;

import compat.CompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import entrypoints.ViewModelScopeProvider;

import java.util.Map;

public abstract class BaseActivity extends CompatActivity implements Provider {
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public SavedStateHandleHolder managerHolder;

    public boolean injected = false;

    public BaseActivity() {
        // Registered in the constructor, so the callback is in place before the context becomes
        // ready.
        addContextReadyListener(new ActivityInjectCallback(this));
    }

    @Override
    public final Object get() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking. The volatile field lets other threads see the manager only once it
     * is fully built.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (this.lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models get the scope's flags and tracker.
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();

        ViewModelModule.Config conf =
                ((ViewModelModule.ScopeConfigProvider) ViewModelScopeProvider.get(ViewModelModule.ScopeConfigProvider.class, this)).getScopeConfig();

        // These calls throw NullPointerException if either value is null.
        conf.getClass();
        defaultViewModelProviderFactory.getClass();

        AnalyticsTracker analyticsTracker = conf.tracker;

        Map flags = conf.flags;
        return new ScopedViewModelFactory(flags, defaultViewModelProviderFactory, analyticsTracker);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only when the application is a Provider. Otherwise managerHolder stays null and
        // onDestroy skips the cleanup.
        if (getApplication() instanceof Provider) {
            managerHolder = getComponentManager().getSavedStateHandleHolder();
            // Existing extras are kept, and the defaults are filled in only when none are set.
            if (managerHolder.extras == null) {
                managerHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (managerHolder != null) {
            // Clears the extras so the holder does not keep them past this activity.
            managerHolder.extras = null;
        }
    }
}
