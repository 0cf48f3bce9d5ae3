/*
 * Calls onChanged on every registered listener, but only on the Android main thread; any other
 * thread gets an IllegalStateException before any listener runs.
 */
package app.lifecycle;

import android.os.Looper;

import data.DataSource;

import java.util.HashSet;

import common.CollectionsUtil;

import listener.Listener;

public final class Repository implements DataSource {

    public final HashSet<Listener> listeners = new HashSet();

    public void notifyListeners() {
        // The main thread is looked up once and cached in a shared static field for all later
        // calls.
        if (CollectionsUtil.mainThread == null) {
            CollectionsUtil.mainThread = Looper.getMainLooper().getThread();
        }

        if (Thread.currentThread() != CollectionsUtil.mainThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }

        for (Listener listener : listeners) {
            listener.onChanged();
        }
    }

}
