/*
 * Listens to the first Glide load of a book cover, from thumbImage. On failure, or when the load
 * yields a drawable that is not a BitmapDrawable, it sets noCoverMain on the book if there is one.
 * It then posts a task to the main-thread handler that loads coverUrl, the second URL, through
 * loadCoverWithFallback. A failure posts CoverRetryTask and a non-bitmap result posts
 * CoverReloadTask; both make the same call.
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

public final class CoverRetryCallback implements RequestListener<Drawable> {

    public final Handler handler;

    public final ImageView imageView;

    /**
     * The second URL, not the one this listener is watching.
     */
    public final String coverUrl;

    public final BookWithDownload book;

    public final Ref.IntRef defaultResourceId;

    public CoverRetryCallback(Handler handler, ImageView imageView, String str, BookWithDownload bookWithDownload, Ref.IntRef imageFilterBindingBase) {
        this.book = bookWithDownload;
        this.handler = handler;
        this.imageView = imageView;
        this.coverUrl = str;
        this.defaultResourceId = imageFilterBindingBase;
    }

    @Override // RequestListener
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Intrinsics.checkNotNullParameter(target, "target");
        BookWithDownload book = this.book;
        if (book != null) {
            // The flag is set before posting, so a later loadBookCover for this book skips
            // thumbImage even if this retry never runs.
            book.setNoCoverMain(true);
        }
        CoverRetryTask task = new CoverRetryTask(this.handler, this.imageView, this.coverUrl, this.book, this.defaultResourceId);
        this.handler.post(task);
        // Glide still shows its error state; the posted load replaces it.
        return false;
    }

    @Override // RequestListener
    public final boolean onResourceReady(Drawable obj, Object obj2, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) obj;
        Intrinsics.checkNotNullParameter(obj2, "model");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        // Returning true keeps the non-bitmap drawable off the view while the second URL loads.
        if (!(drawable instanceof BitmapDrawable)) {
            BookWithDownload book = this.book;
            if (book != null) {
                book.setNoCoverMain(true);
            }
            CoverReloadTask task = new CoverReloadTask(this.handler, this.imageView, this.coverUrl, this.book, this.defaultResourceId);
            this.handler.post(task);
            return true;
        }
        // A bitmap result ends the chain with no retry.
        return false;
    }
}
