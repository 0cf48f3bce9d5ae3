/*
 * Only carries a Context; the design DataStore comes from the alriViaDataStore extension on it.
 */
package store;

import android.content.Context;

/**
 * Holds the application context the design setting's DataStore is opened with.
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
