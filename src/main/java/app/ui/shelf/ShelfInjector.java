/*
 * Single-method injector that the fragment's Hilt component is cast to before injecting.
 */
package app.ui.shelf;

public interface ShelfInjector {
  void inject();
}
