/*
 * Injection target that TextReaderFragmentBase casts its component to, then calls inject.
 */
package app.ui.textreader;

public interface TextReaderComponent
{
    void inject();
}
