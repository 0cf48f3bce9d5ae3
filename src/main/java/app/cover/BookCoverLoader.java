/*
 * Chooses and starts Glide loads that put a book cover into an ImageView. loadBookCover tries
 * thumbImage first. If that fails or gives a non-bitmap drawable, a task posted on a main-thread
 * Handler loads the second URL through loadCoverWithFallback, and if that also fails the default
 * drawable is shown. Each failed stage sets a flag on the BookWithDownload, noCoverMain and then
 * noCover, so later calls with the same book object skip what has already failed. bindCover picks
 * the source from the cover type.
 */
package app.cover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import app.pdf2.PDFPage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.ui.my_books.model.BookCoverUiModel;

import logging.AppLogger;

import jp.wasabeef.glide.transformations.CropTransformation;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class BookCoverLoader {
    /**
     * Does the same load as the no-URL branch of loadBookCover, for a caller that already holds
     * the default id.
     */
    public static final void loadPlaceholder(ImageView imageView, Ref.IntRef defaultResourceId) {
        try {
            ((RequestBuilder<Drawable>) ((RequestBuilder<Drawable>) Glide.with(imageView)
                .as(Drawable.class))
                .load(defaultResourceId.element))
                .placeholder(R.drawable.bg_book_placeholder)
                .into(imageView);
        } catch (IllegalArgumentException e) {
            // Glide throws this when, for example, the view's activity is already destroyed; it is
            // logged so the bind does not crash.
            AppLogger.INSTANCE.e(e);
        }
    }

    public static final void setImageResourceIfSet(ImageView $this$setImageResourceIfSet, int resId) {
        Intrinsics.checkNotNullParameter($this$setImageResourceIfSet, "<this>");
        // Resource id 0 means no resource and leaves the current image as it is.
        if (resId == 0) {
            return;
        }
        $this$setImageResourceIfSet.setImageResource(resId);
    }

    /**
     * wtf_man is the second URL, tried only after thumbImage fails or has been marked failed; with
     * a null book no failure flag is read or written.
     */
    @SuppressLint("CheckResult")
    public static final void loadBookCover(ImageView $this$loadBookCover, String thumbImage, String wtf_man, String bookTitle, BookWithDownload book, boolean isBookShelf) {
        Intrinsics.checkNotNullParameter($this$loadBookCover, "<this>");

        // Lets the callbacks post each next stage back to the main thread as a new message,
        // instead of starting it inside a Glide callback.
        Handler handler = new Handler(Looper.getMainLooper());
        Ref.IntRef defaultResourceId = new Ref.IntRef();
        defaultResourceId.element = R.drawable.noimage_book;

        // The square variant is used whenever the view is not on the bookshelf, or is on the
        // bookshelf with an empty title; a null title on the bookshelf keeps noimage_book, because
        // the null check fails first.
        if ((!isBookShelf || (bookTitle != null && bookTitle.length() == 0))) {
            defaultResourceId.element = R.drawable.noimage_book_squre;
        }

        // There is nothing to try when both URLs are null or empty, or when both have already
        // failed for this book (isNoCover), so the default drawable loads at once.
        if ((thumbImage == null || thumbImage.length() == 0)
            && (wtf_man == null || wtf_man.length() == 0)
            || (book != null && book.isNoCover())) {
            try {
                ((RequestBuilder<Drawable>) ((RequestBuilder<Drawable>) Glide.with($this$loadBookCover)
                    .as(Drawable.class))
                    .load(defaultResourceId.element))
                    .placeholder(R.drawable.bg_book_placeholder)
                    .into($this$loadBookCover);
                return;
            } catch (IllegalArgumentException e) {
                AppLogger.INSTANCE.e(e);
                return;
            }
        }

        // thumbImage failed before, so the load goes straight to the second URL with the
        // final-stage callback.
        if (book != null && book.isNoCoverMain()) {
            loadCoverWithFallback(handler, $this$loadBookCover, wtf_man, book, defaultResourceId);
            return;
        }

        // First stage: CoverRetryCallback marks noCoverMain and posts the second-URL load on
        // failure or on a non-bitmap result.
        try {
            ((RequestBuilder<Drawable>) ((RequestBuilder<Drawable>) Glide.with($this$loadBookCover)
                .as(Drawable.class))
                .load(thumbImage))
                .placeholder(R.drawable.bg_book_placeholder)
                .addListener(new CoverRetryCallback(handler, $this$loadBookCover, wtf_man, book, defaultResourceId))
                .into($this$loadBookCover);
        } catch (IllegalArgumentException e) {
            AppLogger.INSTANCE.e(e);
        }
    }

    /**
     * Final stage: loads coverUrl, and CoverFallbackCallback sets noCover and posts the default
     * drawable on failure or on a non-bitmap result. It is called from loadBookCover and from the
     * posted retry tasks.
     */
    public static final void loadCoverWithFallback(
        Handler handler,
        ImageView imageView,
        String coverUrl,
        BookWithDownload book,
        Ref.IntRef defaultResourceId
    ) {
        try {
            ((RequestBuilder<Drawable>) ((RequestBuilder<Drawable>) Glide.with(imageView).as(Drawable.class))
                .load(coverUrl))
                .placeholder(R.drawable.bg_book_placeholder)
                .addListener(new CoverFallbackCallback(book, handler, imageView, defaultResourceId))
                .into(imageView);
        } catch (IllegalArgumentException e) {
            AppLogger.INSTANCE.e(e);
        }
    }

    /**
     * Picks the source from the cover type; FRONT goes through loadBookCover with the book's
     * thumbImage and its second image URL.
     */
    @SuppressLint("CheckResult")
    public static final void bindCover(ImageView imageView, BookCoverUiModel model) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        Intrinsics.checkNotNullParameter(model, "model");

        switch (model.getBook().getCover().getType()) {
            case FRONT -> {
                loadBookCover(
                    imageView,
                    model.getBook().thumbImage(),
                    model.getBook().getAmazonImageUrl(),
                    model.getBookTitle(),
                    model.getBook(),
                    model.isBookShelf()
                );
            }
            case GALLERY -> {
                try {
                    String galleryPath = model.getBook().getCover().getGalleryPath();
                    RequestBuilder<Drawable> request = ((RequestBuilder<Drawable>) ((RequestBuilder<Drawable>) Glide.with(imageView)
                        .as(Drawable.class))
                        .load(galleryPath != null
                            ? new File(galleryPath)
                            : null))
                        .placeholder(R.drawable.bg_book_placeholder);
                    // Off the bookshelf, the image is cropped to the view's width and height as
                    // read now, so the view should already be laid out; transform changes this
                    // builder in place, which is why its result is not kept.
                    if (!model.isBookShelf()) {
                        request.transform(new CropTransformation(imageView.getWidth(), imageView.getHeight()));
                    }
                    request.into(imageView);
                } catch (IllegalArgumentException e) {
                    AppLogger.INSTANCE.e(e);
                }
            }
            case NAVY_BLUE -> {
                // Uses the same shape rule as the default cover: the tall navy_blue only on the
                // bookshelf with a non-empty title, and the square one otherwise.
                int cover = model.isBookShelf() && (model.getBookTitle().length() != 0)
                    ? R.drawable.navy_blue
                    : R.drawable.navy_blue_squre;

                try {
                    ((RequestBuilder<Drawable>) ((RequestBuilder<Drawable>) Glide.with(imageView)
                        .as(Drawable.class))
                        .load(cover))
                        .placeholder(R.drawable.bg_book_placeholder).into(imageView);
                } catch (IllegalArgumentException e) {
                    AppLogger.INSTANCE.e(e);
                }
            }
            case THUMBNAIL -> {
                BookWithDownload book = model.getBook();
                Integer page = book.getCover().getPage();

                // Without a downloaded file or a chosen page there is nothing to render, and the
                // view is left as it was.
                if ((book.getDownloadedFilePath() == null) || (page == null)) {
                    return;
                }

                try {
                    RequestBuilder<Drawable> request = ((RequestBuilder<Drawable>) ((RequestBuilder<Drawable>) Glide.with(imageView)
                        .as(Drawable.class))
                        .load(new PDFPage(page, book.getDownloadedFilePath(), book.getSetting().shouldInvertColors())))
                        .placeholder(R.drawable.bg_book_placeholder);
                    // The scale type is set before the load starts, so the rendered page is
                    // aligned to the end of the view.
                    imageView.setScaleType(ImageView.ScaleType.FIT_END);
                    if (!model.isBookShelf()) {
                        request.transform(new CropTransformation(imageView.getWidth(), imageView.getHeight()));
                    }
                    request.into(imageView);
                } catch (IllegalArgumentException e) {
                    AppLogger.INSTANCE.e(e);
                }
            }
        }
    }

    /**
     * Shows one page of a downloaded book, with an optional placeholder, and returns without
     * loading if the book, its file path or the page is missing. The request manager comes from
     * the view's Context rather than from the view.
     */
    @SuppressLint("CheckResult")
    public static final void loadPageThumbnail(ImageView imageView, BookWithDownload book, Integer currentPage, Integer placeholderResId) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");

        if ((book != null ? book.getDownloadedFilePath() : null) == null || currentPage == null) {
            return;
        }

        try {
            Context context = imageView.getContext();
            // This NullPointerException is not caught by the catch below, so it reaches the
            // caller.
            if (context == null) {
                throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            }
            RequestManager requestManager = Glide.get(context).getRequestManagerRetriever().get(context);
            RequestBuilder<Drawable> request = requestManager.as(Drawable.class)
                .load(new PDFPage(currentPage, book.getDownloadedFilePath(), book.getSetting().shouldInvertColors()));
            if (placeholderResId != null) {
                request.placeholder(placeholderResId.intValue());
            }
            request.into(imageView);
        } catch (IllegalArgumentException e) {
            AppLogger.INSTANCE.e(e);
        }
    }
}
