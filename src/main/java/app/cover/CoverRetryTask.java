package app.cover;

import android.os.Handler;
import android.widget.ImageView;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;

import runtime.ImageFilterBindingBase;
import runtime.ParamChecksKt;

/**
 * Posted after the main thumbnail failed to load, to try the secondary URL on the handler's
 * thread.
 */
public final class CoverRetryTask implements Runnable {

    public final Handler handler;

    public final ImageView imageView;

    public final String coverUrl;

    public final BookWithDownload book;

    public final ImageFilterBindingBase defaultResourceId;

    public CoverRetryTask(Handler handler, ImageView imageView, String str, BookWithDownload bookWithDownload, ImageFilterBindingBase imageFilterBindingBase) {
        this.imageView = imageView;
        this.coverUrl = str;
        this.book = bookWithDownload;
        this.handler = handler;
        this.defaultResourceId = imageFilterBindingBase;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ImageView imageView = this.imageView;
        ParamChecksKt.checkNotNullParameter(imageView, "$imageView");
        Handler handler = this.handler;
        ParamChecksKt.checkNotNullParameter(handler, "$handler");
        ImageFilterBindingBase resId = this.defaultResourceId;
        ParamChecksKt.checkNotNullParameter(resId, "$defaultResourceId");
        BookCoverLoader.loadCoverWithFallback(handler, imageView, this.coverUrl, this.book, resId);
    }
}
