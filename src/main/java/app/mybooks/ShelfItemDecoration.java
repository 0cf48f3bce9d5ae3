/*
 * Item decoration that gives each positioned item only a top offset: the inherited top value, plus
 * 44dp converted to pixels for the item at adapter position 0.
 */
package app.mybooks;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.decoration.SpacingItemDecoration;
import app.ext.AppContexts;

public final class ShelfItemDecoration extends SpacingItemDecoration {
    public final int spacing;

    public ShelfItemDecoration(Context context) {
        super(context, 0, 0, 0, 0);
        this.spacing = (int) AppContexts.dpToPx(context, 44);
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int i;
        Integer valueOf = Integer.valueOf(recyclerView.getChildAdapterPosition(view));
        // Position -1 (RecyclerView.NO_POSITION) means the view has no adapter position yet; the
        // rect is then left as it was passed in.
        if (valueOf.intValue() == -1) {
            valueOf = null;
        }
        if (valueOf != null) {
            // Only the first item gets the extra top spacing.
            if (valueOf.intValue() == 0) {
                i = this.spacing;
            } else {
                i = 0;
            }
            // setEmpty zeroes all four sides first, so only the top offset remains; for example,
            // position 3 gets top equal to this.top and 0 on every other side.
            rect.setEmpty();
            rect.top = this.top + i;
        }
    }
}
