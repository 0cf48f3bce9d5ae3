/*
 * Runs Hilt field injection for the splash activity when its context becomes available;
 * InjectableActivity registers this callback in its constructor.
 */
package app.core;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.co.talvaza.activity.ui.splash.SplashActivity;

public final class ActivityInjectCallback implements OnContextAvailableListener {
    public final InjectableActivity activity;

    public ActivityInjectCallback(InjectableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableActivity activity = this.activity;
        // The injected flag turns later context callbacks into no-ops, so injection happens at
        // most once per activity instance.
        if (!activity.injected) {
            activity.injected = true;
            SplashInjector injector = (SplashInjector) activity.generatedComponent();
            SplashActivity splashActivity = (SplashActivity) activity;
            injector.inject();
        }
    }
}
