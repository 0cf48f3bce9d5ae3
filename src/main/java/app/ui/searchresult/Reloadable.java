/*
 * Contract with one no-argument method, reload, for implementers to supply.
 */
package app.ui.searchresult;

public interface Reloadable {
    // 明示的な再読み込みを要求する
    void reload();
}
