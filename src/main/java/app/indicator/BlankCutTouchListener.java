/*
 * Drives the left-top, left-bottom, bottom and right handles of a PDFBlankCutView, chosen by mode,
 * with a down-then-move drag scheme. A down stores the first pointer's id and start point on the
 * view. Each move turns the distance from that start into edge offsets, relays out, clears
 * autoCrop and notifies the listener. The pointer id and start fields live on the view rather than
 * here, so a down on any handler that writes them resets the reference point for the next move.
 */
package app.indicator;

import android.view.MotionEvent;
import android.view.View;

import jp.co.talvaza.activity.pdf_reader.ui.PDFBlankCutView;

import kotlin.jvm.internal.Intrinsics;

public final class BlankCutTouchListener implements View.OnTouchListener {
    public final PDFBlankCutView blankCutView;
    /**
     * Any value other than 0, 1 or 2 falls through to the right-edge branch, so an unknown mode
     * acts as the right handle rather than failing.
     */
    public final int mode;

    public BlankCutTouchListener(PDFBlankCutView blankCutView, int mode) {
        this.mode = mode;
        this.blankCutView = blankCutView;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PDFBlankCutView blankCutView = this.blankCutView;
        int mode = this.mode;
        int marginColor = PDFBlankCutView.marginColor;
        // 0: left and top edges, 1: left and bottom edges, 2: bottom edge, otherwise: right edge
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(blankCutView, "this$0");
                int action = motionEvent.getAction() & 255;
                if (action != 0) {
                    // Anything but down or move, including up, cancel and second-finger events,
                    // returns true with no change, leaving the edges where the last move put them.
                    if (action != 2) {
                        return true;
                    }
                    int findPointerIndex = motionEvent.findPointerIndex(blankCutView.pointerId);
                    // A missing tracked pointer skips the move instead of reading coordinates at
                    // an invalid index.
                    if (findPointerIndex == -1) {
                        return true;
                    }
                    blankCutView.currentX = (int) motionEvent.getX(findPointerIndex);
                    int y = (int) motionEvent.getY(findPointerIndex);
                    // Offsets are measured from the down point, not from the previous move: a down
                    // at (50, 80) followed by a move to (70, 60) calls moveLeftEdge(20) and
                    // moveTopEdge(-20).
                    int deltaX = blankCutView.currentX - blankCutView.startX;
                    int deltaY = y - blankCutView.startY;
                    blankCutView.moveLeftEdge(deltaX);
                    blankCutView.moveTopEdge(deltaY);
                    blankCutView.updateLayout();
                    blankCutView.autoCrop = false;
                    blankCutView.notifyListener();
                    return true;
                }
                // getX() and getY() without an index also read pointer 0, so the stored id and
                // start point belong to the same finger.
                blankCutView.pointerId = motionEvent.getPointerId(0);
                blankCutView.startX = (int) motionEvent.getX();
                blankCutView.startY = (int) motionEvent.getY();
                return true;
            case 1:
                Intrinsics.checkNotNullParameter(blankCutView, "this$0");
                int action2 = motionEvent.getAction() & 255;
                if (action2 != 0) {
                    if (action2 != 2) {
                        return true;
                    }
                    int findPointerIndex2 = motionEvent.findPointerIndex(blankCutView.pointerId);
                    if (findPointerIndex2 == -1) {
                        return true;
                    }
                    blankCutView.currentX = (int) motionEvent.getX(findPointerIndex2);
                    int y2 = (int) motionEvent.getY(findPointerIndex2);
                    int deltaX2 = blankCutView.currentX - blankCutView.startX;
                    int deltaY2 = y2 - blankCutView.startY;
                    blankCutView.moveLeftEdge(deltaX2);
                    // Left and bottom edges share one sample, so a diagonal drag adjusts both
                    // before the single relayout and notification.
                    blankCutView.moveBottomEdge(deltaY2);
                    blankCutView.updateLayout();
                    blankCutView.autoCrop = false;
                    blankCutView.notifyListener();
                    return true;
                }
                blankCutView.pointerId = motionEvent.getPointerId(0);
                blankCutView.startX = (int) motionEvent.getX();
                blankCutView.startY = (int) motionEvent.getY();
                return true;
            case 2:
                Intrinsics.checkNotNullParameter(blankCutView, "this$0");
                int action3 = motionEvent.getAction() & 255;
                if (action3 != 0) {
                    if (action3 != 2) {
                        return true;
                    }
                    int findPointerIndex3 = motionEvent.findPointerIndex(blankCutView.pointerId);
                    if (findPointerIndex3 == -1) {
                        return true;
                    }
                    // Only Y matters for the bottom handle; startX and currentX are neither read
                    // nor written in this branch.
                    blankCutView.moveBottomEdge(((int) motionEvent.getY(findPointerIndex3)) - blankCutView.startY);
                    blankCutView.updateLayout();
                    blankCutView.autoCrop = false;
                    blankCutView.notifyListener();
                } else {
                    blankCutView.pointerId = motionEvent.getPointerId(0);
                    blankCutView.startY = (int) motionEvent.getY();
                }
                return true;
            default:
                Intrinsics.checkNotNullParameter(blankCutView, "this$0");
                int action4 = motionEvent.getAction() & 255;
                if (action4 != 0) {
                    if (action4 != 2) {
                        return true;
                    }
                    int findPointerIndex4 = motionEvent.findPointerIndex(blankCutView.pointerId);
                    if (findPointerIndex4 == -1) {
                        return true;
                    }
                    blankCutView.currentX = (int) motionEvent.getX(findPointerIndex4);
                    // currentX is stored on the view first, and the right edge receives its
                    // distance from startX.
                    blankCutView.moveRightEdge(blankCutView.currentX - blankCutView.startX);
                    blankCutView.updateLayout();
                    blankCutView.autoCrop = false;
                    blankCutView.notifyListener();
                } else {
                    blankCutView.pointerId = motionEvent.getPointerId(0);
                    blankCutView.startX = (int) motionEvent.getX();
                }
                return true;
        }
    }
}
