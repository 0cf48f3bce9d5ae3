/*
 * Listens to the final Glide load of a cover URL. A failure, or a successful load that is not a
 * BitmapDrawable, sets noCover on the book when there is one. It then posts an
 * ImageResourceRunnable with the view and the shared default resource id to the main-thread
 * handler, so the default cover takes over. Only a bitmap result is left for Glide to show as is.
 */
package app.cover;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import tasks.ImageResourceRunnable;

public final class CoverFallbackCallback implements RequestListener<Drawable> {

    public final BookWithDownload book;

    public final Handler handler;

    public final ImageView imageView;

    /**
     * The IntRef chosen in loadBookCover, passed on unchanged to the posted runnable.
     */
    public final Ref.IntRef defaultResourceId;

    public CoverFallbackCallback(BookWithDownload bookWithDownload, Handler handler, ImageView imageView, Ref.IntRef imageFilterBindingBase) {
        this.book = bookWithDownload;
        this.handler = handler;
        this.imageView = imageView;
        this.defaultResourceId = imageFilterBindingBase;
    }

    @Override // RequestListener
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Intrinsics.checkNotNullParameter(target, "target");
        BookWithDownload book = this.book;
        if (book != null) {
            book.setNoCover(true);
        }
        ImageResourceRunnable runnable = new ImageResourceRunnable(this.imageView, 7, this.defaultResourceId);
        this.handler.post(runnable);
        // Glide still shows its error state; the posted load replaces it.
        return false;
    }

    @Override // RequestListener
    public final boolean onResourceReady(Drawable obj, Object obj2, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) obj;
        Intrinsics.checkNotNullParameter(obj2, "model");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        // Non-bitmap drawables count as no cover; returning true keeps Glide from setting this
        // drawable on the target.
        if (!(drawable instanceof BitmapDrawable)) {
            BookWithDownload book = this.book;
            if (book != null) {
                book.setNoCover(true);
            }
            Ref.IntRef resId = this.defaultResourceId;
            ImageResourceRunnable task = new ImageResourceRunnable(this.imageView, 8, resId);
            this.handler.post(task);
            return true;
        }
        // A bitmap is accepted, and Glide sets it on the view as usual.
        return false;
    }
}
