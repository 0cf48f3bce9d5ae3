/*
 * A Runnable posted by CoverRetryCallback after thumbImage fails to load. It calls
 * BookCoverLoader.loadCoverWithFallback with the stored handler, view, second URL, book and
 * default id, which moves the cover to its final stage. Its body matches CoverReloadTask, which
 * covers the non-bitmap case.
 */
package app.cover;

import android.os.Handler;
import android.widget.ImageView;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class CoverRetryTask implements Runnable {

    public final Handler handler;

    public final ImageView imageView;

    public final String coverUrl;

    public final BookWithDownload book;

    public final Ref.IntRef defaultResourceId;

    public CoverRetryTask(Handler handler, ImageView imageView, String str, BookWithDownload bookWithDownload, Ref.IntRef imageFilterBindingBase) {
        this.imageView = imageView;
        this.coverUrl = str;
        this.book = bookWithDownload;
        this.handler = handler;
        this.defaultResourceId = imageFilterBindingBase;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ImageView imageView = this.imageView;
        Intrinsics.checkNotNullParameter(imageView, "$imageView");
        Handler handler = this.handler;
        Intrinsics.checkNotNullParameter(handler, "$handler");
        Ref.IntRef resId = this.defaultResourceId;
        Intrinsics.checkNotNullParameter(resId, "$defaultResourceId");
        // CoverFallbackCallback, attached to this load, decides whether the default cover replaces
        // it.
        BookCoverLoader.loadCoverWithFallback(handler, imageView, this.coverUrl, this.book, resId);
    }
}
