/*
 * LoginLoadingFragmentBase casts its fragment component to this type before injecting.
 */
package app.login;

/**
 * Hook that the fragment component implements to inject the login loading fragment; called once, on first attach.
 */
public interface LoadingFragmentInjector {
    void injectLoginLoadingFragment();
}
