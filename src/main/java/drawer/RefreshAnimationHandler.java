package drawer;

import qd.w_2;

/**
 * Starts, resumes or pauses the header's refresh animation as the refreshing state changes.
 */
public final class RefreshAnimationHandler extends de.l_2 implements ce.l_2 {
    public final DrawerHeaderItem headerItem;

    public RefreshAnimationHandler(DrawerHeaderItem headerItem) {
        super(1);
        this.headerItem = headerItem;
    }

    /**
     * Starts the animation the first time, resumes it if it was paused, and pauses it when
     * refreshing stops.
     */
    @Override
    public final Object q(Object o) {
        Boolean isRefreshingValue = (Boolean) o;
        boolean isRefreshing = isRefreshingValue;
        DrawerHeaderItem headerItem = this.headerItem;
        if (isRefreshing) {
            if (!headerItem.getObjectAnimator().isStarted()) {
                headerItem.getObjectAnimator().start();
            } else {
                headerItem.getObjectAnimator().resume();
            }
        } else if (headerItem.getObjectAnimator().isRunning()) {
            headerItem.getObjectAnimator().pause();
        }
        return w_2.a;
    }
}
