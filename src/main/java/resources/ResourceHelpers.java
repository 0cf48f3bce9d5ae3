/*
 * Only a holder for the callback interface; the private constructor prevents instances.
 */
package resources;

/**
 * Callbacks posted through ViewActionRunner with a position.
 */
public final class ResourceHelpers {
    private ResourceHelpers() {
    }

    /** Receives the position a posted action carries. */
    public interface ResultCallback {
        void handle(int position);
    }
}
