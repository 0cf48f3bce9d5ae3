/*
 * Adapts a view long-click to a callback with no arguments.
 */
package listeners;

import android.view.View;

public final class LongClickListener implements View.OnLongClickListener {
    public final LongClickCallback callback;

    public LongClickListener(LongClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onLongClick(View v) {
        // The callback's boolean becomes onLongClick's result, which tells Android whether the
        // event was consumed.
        return callback.onItemLongClick();
    }

    public interface LongClickCallback {
        boolean onItemLongClick();
    }
}
