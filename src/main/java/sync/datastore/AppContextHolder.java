/*
 * Immutable holder for one Android Context given at construction.
 */
package sync.datastore;

import android.content.Context;

public final class AppContextHolder {

    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }

}
