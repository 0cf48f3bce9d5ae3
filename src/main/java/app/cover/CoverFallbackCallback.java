package app.cover;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import androidx.fragment.app.v0_2;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;

import request.ImageLoadListener;

import runtime.ImageFilterBindingBase;
import runtime.ParamChecksKt;

import source.DataSource;

import target.Target;

import tasks.ImageResourceRunnable;

/**
 * Listens to the secondary-URL load; on failure the book is marked as having no cover at all.
 */
public final class CoverFallbackCallback implements ImageLoadListener<Drawable> {

    public final BookWithDownload book;

    public final Handler handler;

    public final ImageView imageView;

    public final ImageFilterBindingBase defaultResourceId;

    public CoverFallbackCallback(BookWithDownload bookWithDownload, Handler handler, ImageView imageView, ImageFilterBindingBase imageFilterBindingBase) {
        this.book = bookWithDownload;
        this.handler = handler;
        this.imageView = imageView;
        this.defaultResourceId = imageFilterBindingBase;
    }

    @Override // request.ImageLoadListener
    public final void onLoadFailed(Target target) {
        ParamChecksKt.checkNotNullParameter(target, "target");
        BookWithDownload book = this.book;
        if (book != null) {
            book.setNoCover(true);
        }
        ImageResourceRunnable runnable = new ImageResourceRunnable(this.imageView, 7, this.defaultResourceId);
        this.handler.post(runnable);
    }

    @Override // request.ImageLoadListener
    public final boolean onResourceReady(Object obj, Object obj2, DataSource dataSource) {
        Drawable drawable = (Drawable) obj;
        ParamChecksKt.checkNotNullParameter(obj2, "model");
        ParamChecksKt.checkNotNullParameter(dataSource, "dataSource");
        // A non-bitmap result counts as failure; returning true keeps it off the view.
        if (!(drawable instanceof BitmapDrawable)) {
            BookWithDownload book = this.book;
            if (book != null) {
                book.setNoCover(true);
            }
            ImageFilterBindingBase resId = this.defaultResourceId;
            v0_2 task = new v0_2(this.imageView, 8, resId);
            this.handler.post(task);
            return true;
        }
        return false;
    }
}
