/*
 * A single no-argument hook; what it injects depends on the implementer.
 */
package news;

/**
 * Hook that the fragment component implements to inject the news fragment; called once, on first attach.
 */
public interface CoroutineLauncher {
    void inject();
}
