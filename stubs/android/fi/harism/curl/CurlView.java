/*
 * Stand-in for fi.harism.curl.CurlView of the page-curl sample harism/android_page_curl (extended by
 * the app's maker), which no Maven repository serves. A plain View with the members the app calls:
 * it draws the current page bitmap its PageProvider makes and turns pages on fling, on a tap near
 * the page edge and on setCurrentIndex; a long press followed by a sideways drag flips through the
 * pages fast, showing the fast cover and "page/count" in the page counter until released. There is
 * no curl animation and no OpenGL.
 */
package fi.harism.curl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Shows one page at a time. Direction 0 opens right to left (a swipe to the right shows the next
 * page), direction 1 left to right (a swipe to the left shows the next page).
 */
public class CurlView extends View {
    public static final int SHOW_ONE_PAGE = 1;
    public static final int SHOW_TWO_PAGES = 2;
    public static final int DIRECTION_RIGHT_TO_LEFT = 0;
    public static final int DIRECTION_LEFT_TO_RIGHT = 1;

    /**
     * Supplies the pages: the count, and the bitmap of one page at the view's size.
     */
    public interface PageProvider {
        int getPageCount();

        /** Fills page with the bitmap of page index at width x height, inverted when asked. */
        void updatePage(CurlPage page, int width, int height, int index, boolean invertColors);

        /** Told before the view moves by offset pages from the shown index. */
        void onPageChanged(int offset);

        /** Told when the page is tapped away from its turning edges. */
        void onPageRequested();
    }

    /**
     * Told when the view's size changes, before the pages are drawn at the new size.
     */
    public interface SizeChangedObserver {
        void onSizeChanged(int width, int height);
    }

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect pageRect = new Rect();
    private final GestureDetector gestures;
    private PageProvider pageProvider;
    private SizeChangedObserver sizeChangedObserver;
    private CurlPage page;
    private int currentIndex;
    private int viewMode = SHOW_ONE_PAGE;
    private int direction = DIRECTION_RIGHT_TO_LEFT;
    private float brightness = 1f;
    private boolean shouldInvertColors;
    private TextView longPressPageCounter;
    private TextView fastCover;
    /** Set while a long press flips pages fast: the x the drag started at, and the page it points at. */
    private boolean fastFlipping;
    private float fastStartX;
    private int fastTarget;

    public CurlView(Context context) {
        this(context, null);
    }

    public CurlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                turn(velocityX > 0 ? nextStepToRight() : -nextStepToRight());
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The outer fifth of each side turns the page; the middle asks for the controls.
                int edge = getWidth() / 5;
                if (e.getX() < edge) {
                    turn(-nextStepToRight());
                } else if (e.getX() > getWidth() - edge) {
                    turn(nextStepToRight());
                } else if (pageProvider != null) {
                    pageProvider.onPageRequested();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (pageProvider == null || pageProvider.getPageCount() == 0) {
                    return;
                }
                fastFlipping = true;
                fastStartX = e.getX();
                fastTarget = currentIndex;
                if (fastCover != null) {
                    fastCover.setVisibility(VISIBLE);
                }
                showFastTarget();
            }
        });
    }

    private void showFastTarget() {
        if (longPressPageCounter != null) {
            longPressPageCounter.setText((fastTarget + 1) + "/" + pageProvider.getPageCount());
            longPressPageCounter.setVisibility(VISIBLE);
        }
    }

    /** The page step that a swipe or tap towards the right side means in this direction. */
    private int nextStepToRight() {
        return direction == DIRECTION_RIGHT_TO_LEFT ? 1 : -1;
    }

    private void turn(int offset) {
        int count = pageProvider == null ? 0 : pageProvider.getPageCount();
        int target = currentIndex + offset;
        if (offset == 0 || target < 0 || target >= count) {
            return;
        }
        pageProvider.onPageChanged(offset);
        currentIndex = target;
        updatePages();
    }

    /** Asks the provider for the current page at the view's size and redraws. */
    private void updatePages() {
        int width = getWidth();
        int height = getHeight();
        if (pageProvider == null || width <= 0 || height <= 0 || pageProvider.getPageCount() == 0) {
            page = null;
        } else {
            currentIndex = Math.max(0, Math.min(currentIndex, pageProvider.getPageCount() - 1));
            CurlPage newPage = new CurlPage();
            pageProvider.updatePage(newPage, width, height, currentIndex, shouldInvertColors);
            page = newPage;
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangedObserver != null) {
            sizeChangedObserver.onSizeChanged(w, h);
        }
        updatePages();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = page == null ? null : page.getTexture(CurlPage.SIDE_FRONT);
        if (bitmap != null) {
            pageRect.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, null, pageRect, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (fastFlipping) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE) {
                // A drag over the whole width runs through the whole book.
                int count = pageProvider.getPageCount();
                int step = Math.round((event.getX() - fastStartX) / Math.max(1, getWidth()) * count) * nextStepToRight();
                int target = Math.max(0, Math.min(count - 1, currentIndex + step));
                if (target != fastTarget) {
                    fastTarget = target;
                    showFastTarget();
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                fastFlipping = false;
                if (longPressPageCounter != null) {
                    longPressPageCounter.setVisibility(INVISIBLE);
                }
                if (fastCover != null) {
                    fastCover.setVisibility(INVISIBLE);
                }
                setCurrentIndex(fastTarget);
            }
            return true;
        }
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * Draws the current page again, asking the provider for it anew; like a GL view whose render
     * thread stops on detach, a detached view does nothing.
     */
    public void requestRender() {
        if (isAttachedToWindow()) {
            updatePages();
        }
    }

    public void setPageProvider(PageProvider pageProvider) {
        this.pageProvider = pageProvider;
        updatePages();
    }

    public void setSizeChangedObserver(SizeChangedObserver observer) {
        this.sizeChangedObserver = observer;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /** Shows page index (clamped to the pages there are) without telling the provider. */
    public void setCurrentIndex(int index) {
        currentIndex = Math.max(0, index);
        updatePages();
    }

    public int getViewMode() {
        return viewMode;
    }

    /** SHOW_ONE_PAGE or SHOW_TWO_PAGES; this stand-in draws one page in either mode. */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    /** Kept for the reader, which dims the page with its own overlay. */
    public float getBrightness() {
        return brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public boolean getShouldInvertColors() {
        return shouldInvertColors;
    }

    /** Pages are asked for inverted (black mode) from now on; the shown page is made again. */
    public void setShouldInvertColors(boolean shouldInvertColors) {
        if (this.shouldInvertColors != shouldInvertColors) {
            this.shouldInvertColors = shouldInvertColors;
            updatePages();
        }
    }

    /** The label that shows "page/count" while pages are flipped fast. */
    public void setLongPressPageCounter(TextView longPressPageCounter) {
        this.longPressPageCounter = longPressPageCounter;
    }

    /** The view that covers the page while pages are flipped fast. */
    public void setFastCover(TextView fastCover) {
        this.fastCover = fastCover;
    }
}
