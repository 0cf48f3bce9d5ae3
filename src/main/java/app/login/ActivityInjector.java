/*
 * LoginActivityBase calls inject2 once, when the activity's context becomes available.
 */
package app.login;

/**
 * Hooks that the activity component implements for the login activity.
 */
public interface ActivityInjector {
    void inject2();

    void onStop();
}
