/*
 * Consumes every touch on a view: onTouch returns true, and the callback is only dereferenced,
 * never invoked.
 */
package listeners;

import android.view.MotionEvent;
import android.view.View;

public final class TouchListener implements View.OnTouchListener {
    public final TouchCallback callback;

    public TouchListener(TouchCallback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        callback.getClass();
        return true;
    }

    public interface TouchCallback {
    }
}
