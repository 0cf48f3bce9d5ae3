/*
 * Injection point that the Hilt component is cast to for DownloadedBooksFragment.
 */
package app.mybooks;

public interface MyBooksFragmentComponent {
    void injectDownloadedBooksFragment();
}
