/*
 * LoginFragmentBase casts its fragment component to this type to inject.
 */
package app.login;

/**
 * Hook that the fragment component implements to inject the login fragment; called once, on first attach.
 */
public interface LoginFragmentInjector {
    void injectLoginFragment();
}
