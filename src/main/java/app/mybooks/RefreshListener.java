/*
 * Single-method callback; BaseBottomSheetFragment calls it once during first attach.
 */
package app.mybooks;

public interface RefreshListener {
    void onRefresh();
}
