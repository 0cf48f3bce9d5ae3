/*
 * One void method named inject, taking and returning nothing here.
 */
package app.ui.pdfblankcut;

/**
 * Hook that the fragment component implements to inject the blank-cut fragment; called once, on first attach.
 */
public interface FragmentComponent {
    void inject();
}
