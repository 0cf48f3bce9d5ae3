/*
 * Touch listener that passes each touch event to its GestureDetector and returns the detector's
 * result, so the event counts as consumed only when the detector handles it.
 */
package app.mybooks;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {
    public final int kind;
    public final GestureDetector gestureDetector;

    public GestureTouchListener(GestureDetector gestureDetector, int kind) {
        this.kind = kind;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.kind;
        GestureDetector gestureDetector = this.gestureDetector;
        // kind only picks the branch; both branches forward to the same detector and return its
        // result.
        switch (i) {
            case 0:
                int i2 = BookShelfFragment.DEFAULT_INDEX;
                return gestureDetector.onTouchEvent(motionEvent);
            default:
                int i3 = DownloadedBooksFragment.DEFAULT_INT;
                return gestureDetector.onTouchEvent(motionEvent);
        }
    }
}
