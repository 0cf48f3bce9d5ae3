/*
 * Adds the same fixed spacing around every RecyclerView item. The four sizes are given in dp and
 * converted to whole pixels once, in the constructor. getItemOffsets then copies these stored
 * pixel values into each item's offset rectangle.
 */
package app.decoration;

import app.ext.AppContexts;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * 水平・垂直方向ともに余白を追加する
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    /**
     * Uses 8 dp on each side, converted to pixels by the constructor below.
     */
    public SpacingItemDecoration(Context context) {
        this(context, 8, 8, 8, 8);
    }

    public SpacingItemDecoration(Context context, int left, int top, int right, int bottom) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The cast drops any fraction, so a density giving 10.5 px stores 10.
        this.left = (int) AppContexts.dpToPx(context, left);
        this.top = (int) AppContexts.dpToPx(context, top);
        this.right = (int) AppContexts.dpToPx(context, right);
        this.bottom = (int) AppContexts.dpToPx(context, bottom);
    }

    /**
     * Each item gets all four offsets, so adjacent offsets add up: with the 8 dp defaults, two
     * stacked items end up 16 dp apart.
     */
    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state
    ) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        outRect.setEmpty();
        outRect.left = left;
        outRect.top = top;
        outRect.right = right;
        outRect.bottom = bottom;
    }
}
