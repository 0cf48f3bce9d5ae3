/*
 * Holds the Android Context given at construction, nothing more.
 */
package app.language.datastore;

import android.content.Context;

public final class ServiceConfig {

    public final Context context;

    public ServiceConfig(Context context) {
        this.context = context;
    }

}
