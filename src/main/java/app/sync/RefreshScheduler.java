/*
 * Void and argument-free; it returns nothing about the work it starts.
 */
package app.sync;

/**
 * Starts a refresh of only the books and optimized books added since the last sync.
 */
public interface RefreshScheduler {
    void enqueueNewBooksWork();
}
