/*
 * DrawerHeaderItem creates one of these per bind and feeds it each refreshing value from the
 * header view model's LiveData.
 */
package drawer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Starts, resumes or pauses the header's refresh animation as the refreshing state changes.
 */
public final class RefreshAnimationHandler extends Lambda implements Function1 {
    public final DrawerHeaderItem headerItem;

    public RefreshAnimationHandler(DrawerHeaderItem headerItem) {
        super(1);
        this.headerItem = headerItem;
    }

    @Override
    public final Object invoke(Object o) {
        Boolean isRefreshingValue = (Boolean) o;
        // Unboxing throws on a null emission, so the LiveData must carry true or false.
        boolean isRefreshing = isRefreshingValue;
        DrawerHeaderItem headerItem = this.headerItem;
        if (isRefreshing) {
            if (!headerItem.getObjectAnimator().isStarted()) {
                headerItem.getObjectAnimator().start();
            } else {
                // resume only affects a paused animator, so calling it on an animator that is
                // already running changes nothing.
                headerItem.getObjectAnimator().resume();
            }
        } else if (headerItem.getObjectAnimator().isRunning()) {
            headerItem.getObjectAnimator().pause();
        }
        return Unit.INSTANCE;
    }
}
