/*
 * Routes touches for one PDFBlankCutView's edge and corner handles, or forwards them to a
 * GestureDetector, depending on the type fixed at construction. On a down event a handle branch
 * stores the first pointer's id and start coordinates in fields of the view. On each later move it
 * measures how far that same pointer is from the start point and passes those offsets to the
 * view's edge-moving methods. It then relays out, turns autoCrop off and notifies the view's
 * listener. A move is only meaningful after a down, because the start fields hold whatever the
 * last down wrote.
 */
package app.indicator;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import jp.co.talvaza.activity.pdf_reader.ui.PDFBlankCutView;
import jp.co.talvaza.activity.ui.text_reader.TextReaderFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BlankCutDispatcher implements View.OnTouchListener {
    /**
     * Selects the branch in onTouch and fixes what target must be: types 0 to 3 cast it to
     * PDFBlankCutView and any other value casts it to GestureDetector, so a mismatch throws
     * ClassCastException on the first touch.
     */
    public final int type;
    public final Object target;

    public BlankCutDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int type = this.type;
        Object obj = this.target;
        // 0: left edge, 1: top edge, 2: right and top edges, 3: right and bottom edges, otherwise: gesture detector
        switch (type) {
            case 0:
                PDFBlankCutView blankCutView = (PDFBlankCutView) obj;
                int marginColor = PDFBlankCutView.marginColor;
                Intrinsics.checkNotNullParameter(blankCutView, "this$0");
                // Masking with 255 strips the pointer-index bits, so 0 is ACTION_DOWN and 2 is
                // ACTION_MOVE; up, cancel and extra-finger events change nothing but are still
                // consumed.
                int action = motionEvent.getAction() & 255;
                if (action != 0) {
                    if (action == 2) {
                        // The pointer is looked up by id rather than index because indices shift
                        // as other fingers go down or up; -1 means the tracked finger is absent
                        // from this event, so the move is ignored.
                        int findPointerIndex = motionEvent.findPointerIndex(blankCutView.pointerId);
                        if (findPointerIndex != -1) {
                            blankCutView.currentX = (int) motionEvent.getX(findPointerIndex);
                            // startX is written only on down, so the offset is cumulative from the
                            // touch point: a down at x=100 followed by moves to 130 and 125 calls
                            // moveLeftEdge with 30 and then 25, not with 30 and -5.
                            blankCutView.moveLeftEdge(blankCutView.currentX - blankCutView.startX);
                            blankCutView.updateLayout();
                            // autoCrop is cleared before notifyListener runs, so anything the
                            // listener reads already sees it off.
                            blankCutView.autoCrop = false;
                            blankCutView.notifyListener();
                        }
                    }
                } else {
                    // Index 0 is the finger that began the gesture; keeping its id lets later
                    // moves follow that finger even after others join.
                    blankCutView.pointerId = motionEvent.getPointerId(0);
                    blankCutView.startX = (int) motionEvent.getX();
                }
                // Returning true for every event keeps the framework delivering the rest of the
                // gesture here, because without a consumed down no moves would arrive.
                return true;
            case 1:
                PDFBlankCutView blankCutView2 = (PDFBlankCutView) obj;
                int marginColor2 = PDFBlankCutView.marginColor;
                Intrinsics.checkNotNullParameter(blankCutView2, "this$0");
                int action2 = motionEvent.getAction() & 255;
                if (action2 != 0) {
                    if (action2 == 2) {
                        int findPointerIndex2 = motionEvent.findPointerIndex(blankCutView2.pointerId);
                        if (findPointerIndex2 != -1) {
                            // Only the vertical offset is used, so sideways drift of the finger
                            // has no effect on this handle.
                            blankCutView2.moveTopEdge(((int) motionEvent.getY(findPointerIndex2)) - blankCutView2.startY);
                            blankCutView2.updateLayout();
                            blankCutView2.autoCrop = false;
                            blankCutView2.notifyListener();
                        }
                    }
                } else {
                    blankCutView2.pointerId = motionEvent.getPointerId(0);
                    blankCutView2.startY = (int) motionEvent.getY();
                }
                return true;
            case 2:
                PDFBlankCutView blankCutView3 = (PDFBlankCutView) obj;
                int marginColor3 = PDFBlankCutView.marginColor;
                Intrinsics.checkNotNullParameter(blankCutView3, "this$0");
                int action3 = motionEvent.getAction() & 255;
                if (action3 != 0) {
                    if (action3 == 2) {
                        int findPointerIndex3 = motionEvent.findPointerIndex(blankCutView3.pointerId);
                        if (findPointerIndex3 != -1) {
                            blankCutView3.currentX = (int) motionEvent.getX(findPointerIndex3);
                            int y = (int) motionEvent.getY(findPointerIndex3);
                            // Both offsets come from one pointer sample and one start point, so a
                            // drag of (+20, -15) passes 20 to moveRightEdge and -15 to moveTopEdge
                            // before a single relayout.
                            int deltaX = blankCutView3.currentX - blankCutView3.startX;
                            int deltaY = y - blankCutView3.startY;
                            blankCutView3.moveRightEdge(deltaX);
                            blankCutView3.moveTopEdge(deltaY);
                            blankCutView3.updateLayout();
                            blankCutView3.autoCrop = false;
                            blankCutView3.notifyListener();
                        }
                    }
                } else {
                    blankCutView3.pointerId = motionEvent.getPointerId(0);
                    blankCutView3.startX = (int) motionEvent.getX();
                    blankCutView3.startY = (int) motionEvent.getY();
                }
                return true;
            case 3:
                PDFBlankCutView blankCutView4 = (PDFBlankCutView) obj;
                int marginColor4 = PDFBlankCutView.marginColor;
                Intrinsics.checkNotNullParameter(blankCutView4, "this$0");
                int action4 = motionEvent.getAction() & 255;
                if (action4 != 0) {
                    if (action4 == 2) {
                        int findPointerIndex4 = motionEvent.findPointerIndex(blankCutView4.pointerId);
                        if (findPointerIndex4 != -1) {
                            blankCutView4.currentX = (int) motionEvent.getX(findPointerIndex4);
                            int y2 = (int) motionEvent.getY(findPointerIndex4);
                            int deltaX2 = blankCutView4.currentX - blankCutView4.startX;
                            int deltaY2 = y2 - blankCutView4.startY;
                            blankCutView4.moveRightEdge(deltaX2);
                            // Same scheme as the previous case, except the vertical offset drives
                            // the bottom edge instead of the top.
                            blankCutView4.moveBottomEdge(deltaY2);
                            blankCutView4.updateLayout();
                            blankCutView4.autoCrop = false;
                            blankCutView4.notifyListener();
                        }
                    }
                } else {
                    blankCutView4.pointerId = motionEvent.getPointerId(0);
                    blankCutView4.startX = (int) motionEvent.getX();
                    blankCutView4.startY = (int) motionEvent.getY();
                }
                return true;
            default:
                // Any other type feeds every event to the detector and returns false, leaving the
                // event unconsumed so the view's own touch handling still runs.
                GestureDetector gestureDetector = (GestureDetector) obj;
                Intrinsics.checkNotNullParameter(gestureDetector, "$gestureDetector");
                gestureDetector.onTouchEvent(motionEvent);
                return false;
        }
    }
}
