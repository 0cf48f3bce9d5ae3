/*
 * Sets horizontal gaps around shelf items: 12dp left of the first item, 12dp right of the last,
 * and the base class's left and right values for the rest.
 */
package app.ui.shelf;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.decoration.SpacingItemDecoration;
import app.ext.AppContexts;

public final class ShelfItemDecoration extends SpacingItemDecoration  {

  public final int spacing;

  public ShelfItemDecoration(
      @NonNull Context context
  ) {
    super(context, 8, 0, 8, 0);
    spacing = (int) AppContexts.dpToPx(context, 12);
  }

  @Override
  public void getItemOffsets(
      @NonNull Rect outRect,
      @NonNull View view,
      @NonNull RecyclerView parent,
      @NonNull RecyclerView.State state
  ) {
    // Holds the item count; with no adapter it stays 0, so the last-index test compares against -1
    // and never matches.
    int columnCount = 0;
    RecyclerView.Adapter<?> adapter = parent.getAdapter();
    if (adapter != null) {
      columnCount = adapter.getItemCount();
    }

    // adapter position of the view, null when it has none
    Integer position = parent.getChildAdapterPosition(view);
    if (position == RecyclerView.NO_POSITION) {
      position = null;
    }
    if (position != null) {
      int itemPosition = position;
      boolean isFirst = itemPosition == 0;
      boolean isEnd = itemPosition == columnCount - 1;
      outRect.setEmpty();
      // The first check wins, so a single item gets only left spacing; with three items, only
      // position 1 takes the base values.
      if (isFirst) {
        outRect.left = spacing;
      }
      else if (isEnd) {
        outRect.right = spacing;
      }
      else {
        outRect.left = left;
        outRect.right = right;
      }
    }
  }
}
