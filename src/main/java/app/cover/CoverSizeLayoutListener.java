/*
 * Sizes a progress bar, a view and an icon from an image view's width after its first layout, once
 * that width is known.
 */
package app.cover;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;

public final class CoverSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ImageView imageView;

    public final float maxSize;

    public final ProgressBar progressBar;

    public final View view;

    public final ImageView iconView;

    public CoverSizeLayoutListener(float f, View view, ImageView imageView, ImageView imageView2, ProgressBar progressBar) {
        this.imageView = imageView;
        this.maxSize = f;
        this.progressBar = progressBar;
        this.view = view;
        this.iconView = imageView2;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        ImageView imageView = this.imageView;
        // The listener is removed first, so the sizing runs only once, on the first layout pass
        // after registration.
        imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // With width 400 and maxSize 120, min(160, 120) is 120 and max(100, 120) stays 120; with
        // maxSize 50, the 25% floor gives 100.
        int size = (int) Math.max(imageView.getWidth() * 0.25f, Math.min(imageView.getWidth() * 0.4f, this.maxSize));
        this.progressBar.getLayoutParams().width = size;
        this.progressBar.getLayoutParams().height = size;
        this.view.getLayoutParams().width = size;
        this.view.getLayoutParams().height = size;
        // The icon keeps an 18:44 ratio using integer division, so a size of 120 gives 49.
        this.iconView.getLayoutParams().width = (size * 18) / 44;
        this.iconView.getLayoutParams().height = (size * 18) / 44;
    }
}
