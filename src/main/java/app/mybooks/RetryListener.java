/*
 * Callback interface whose single method takes nothing and returns nothing.
 */
package app.mybooks;

public interface RetryListener {
    void onRetry();
}
