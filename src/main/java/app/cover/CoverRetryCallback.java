package app.cover;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;

import request.ImageLoadListener;

import runtime.ImageFilterBindingBase;
import runtime.ParamChecksKt;

import source.DataSource;

import target.Target;

/**
 * Listens to the main thumbnail load; coverUrl is the secondary URL to try next.
 */
public final class CoverRetryCallback implements ImageLoadListener<Drawable> {

    public final Handler handler;

    public final ImageView imageView;

    public final String coverUrl;

    public final BookWithDownload book;

    public final ImageFilterBindingBase defaultResourceId;

    public CoverRetryCallback(Handler handler, ImageView imageView, String str, BookWithDownload bookWithDownload, ImageFilterBindingBase imageFilterBindingBase) {
        this.book = bookWithDownload;
        this.handler = handler;
        this.imageView = imageView;
        this.coverUrl = str;
        this.defaultResourceId = imageFilterBindingBase;
    }

    @Override // request.ImageLoadListener
    public final void onLoadFailed(Target target) {
        ParamChecksKt.checkNotNullParameter(target, "target");
        BookWithDownload book = this.book;
        if (book != null) {
            book.setNoCoverMain(true);
        }
        CoverRetryTask task = new CoverRetryTask(this.handler, this.imageView, this.coverUrl, this.book, this.defaultResourceId);
        this.handler.post(task);
    }

    @Override // request.ImageLoadListener
    public final boolean onResourceReady(Object obj, Object obj2, DataSource dataSource) {
        Drawable drawable = (Drawable) obj;
        ParamChecksKt.checkNotNullParameter(obj2, "model");
        ParamChecksKt.checkNotNullParameter(dataSource, "dataSource");
        if (!(drawable instanceof BitmapDrawable)) {
            BookWithDownload book = this.book;
            if (book != null) {
                book.setNoCoverMain(true);
            }
            CoverReloadTask task = new CoverReloadTask(this.handler, this.imageView, this.coverUrl, this.book, this.defaultResourceId);
            this.handler.post(task);
            return true;
        }
        // A bitmap result returns false so the loader shows it normally.
        return false;
    }
}
