/*
 * The component the drawer fragment base casts to; injectDrawerFragment runs once on first attach.
 */
package drawer.menu;

public interface FragmentInjector {
    void injectDrawerFragment();
}
