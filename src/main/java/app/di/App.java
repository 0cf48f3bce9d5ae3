package app.di;

import android.app.Application;
import android.content.Context;

/**
 * appContext is null until onCreate runs, so code reading it earlier gets null.
 */
public class App extends Application {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();

        // Keep the application context for code that has no Context of its own
        Context applicationContext = getApplicationContext();
        appContext = applicationContext;
    }
}
