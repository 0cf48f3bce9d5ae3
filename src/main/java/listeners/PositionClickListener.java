/*
 * Forwards a view click to a callback along with a position that is fixed when the listener is
 * built.
 */
package listeners;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final PositionClickCallback callback;

    /**
     * This value is captured once, so if the items move later, clicks still report this original
     * index.
     */
    public final int position;

    public PositionClickListener(PositionClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        callback.onItemClick(position);
    }

    public interface PositionClickCallback {
        void onItemClick(int i);
    }
}
