/*
 * One void call with no arguments; progress is not returned from it.
 */
package app.sync;

/**
 * Starts a full refresh of the books, optimized books, shelves and last sync time.
 */
public interface ProgressTracker {
    void enqueueRefreshWork();
}
