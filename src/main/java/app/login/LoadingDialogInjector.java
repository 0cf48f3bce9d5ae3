/*
 * Reached by casting a fragment component, as the other login hooks are.
 */
package app.login;

/**
 * Hook that the fragment component implements to inject the login loading dialog; called once, on first attach.
 */
public interface LoadingDialogInjector {
    void injectLoginLoadingDialog();
}
