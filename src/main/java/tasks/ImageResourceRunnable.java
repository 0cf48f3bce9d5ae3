/*
 * Carries an ImageView and the IntRef holding the default resource id; run hands both to
 * BookCoverLoader.loadPlaceholder.
 */
package tasks;

import android.widget.ImageView;

import app.cover.BookCoverLoader;

import kotlin.jvm.internal.Ref;

/**
 * Posted by CoverFallbackCallback when no cover could be had: shows the book's default cover
 * resource. The kind says which case posted it (7: the load failed, 8: it gave no bitmap); both
 * show the same default, so it is not kept.
 */
public final class ImageResourceRunnable implements Runnable {

    public final ImageView imageView;

    /**
     * An IntRef, shared by reference, so a change made to it before run still counts when run
     * passes it on.
     */
    public final Ref.IntRef defaultResourceId;

    public ImageResourceRunnable(ImageView imageView, int kind, Ref.IntRef defaultResourceId) {
        this.imageView = imageView;
        this.defaultResourceId = defaultResourceId;
    }

    @Override
    public void run() {
        BookCoverLoader.loadPlaceholder(imageView, defaultResourceId);
    }
}
