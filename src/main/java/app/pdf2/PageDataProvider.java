/*
 * Exposes its items as an untyped Object array.
 */
package app.pdf2;

public interface PageDataProvider {
    Object[] getItems();
}
