/*
 * Single-method contract through which AppComponent fills ReleaseApplication's fields at startup.
 */
package app.di;

import jp.co.talvaza.activity.ReleaseApplication;

public interface Injector {
    /**
     * Injects the [ReleaseApplication].
     */
    void inject(ReleaseApplication application);
}
