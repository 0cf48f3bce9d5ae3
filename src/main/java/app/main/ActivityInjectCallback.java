/*
 * Runs one-time injection when a BaseActivity's context becomes available. The BaseActivity
 * constructor registers this listener. On the callback it sets the activity's injected flag and
 * calls inject on the generated component, cast to ComponentInjector.
 */
package app.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.co.talvaza.activity.ui.main.MainActivity;

public final class ActivityInjectCallback implements OnContextAvailableListener {
    public final BaseActivity activity;

    public ActivityInjectCallback(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    private void inject() {
        // The flag turns any later context callback into a no-op.
        if (!activity.injected) {
            activity.injected = true;
            ComponentInjector injector = (ComponentInjector) activity.get();
            MainActivity mainActivity = (MainActivity) activity;
            injector.inject();
        }
    }

    @Override
    public final void onContextAvailable(Context context) {
        inject();
    }
}
