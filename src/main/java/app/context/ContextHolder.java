/*
 * Holds the application object as a plain Context for other code to use.
 */
package app.context;

import android.content.Context;

import app.di.BaseApplication;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(BaseApplication baseApplication) {
        this.context = baseApplication;
    }
}
