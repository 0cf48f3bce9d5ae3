/*
 * Shows a list of shelf grid items, each bound into a BookShelfListBinding. setItems computes a
 * DiffUtil diff against the current list, swaps the new list in and dispatches the resulting
 * notify calls.
 */
package app.ui.shelf;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;

import app.databinding.BookShelfListBinding;

import brirolia.BookShelfListGridItem;

public final class ShelfListAdapter extends RecyclerView.Adapter<BindingViewHolder<?>> {

  /**
   * Starts empty so that getItemCount and the first diff work before any items are set.
   */
  public List<BookShelfListGridItem> items = EmptyList.INSTANCE;


  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(@NonNull BindingViewHolder<?> holder, int position) {
    items.get(position).bind((BookShelfListBinding) holder.binding);
  }

  @NonNull
  @Override
  public BindingViewHolder<?> onCreateViewHolder(
      @NonNull ViewGroup parent,
      int viewType
  ) {

    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    BookShelfListBinding binding = BookShelfListBinding.inflate(inflater, parent, false);

    return new BindingViewHolder<>(binding);
  }

  public void setItems(List<BookShelfListGridItem> newItems) {

    DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {

      @Override
      public int getOldListSize() {
        return items.size();
      }

      @Override
      public int getNewListSize() {
        return newItems.size();
      }

      @Override
      public boolean areItemsTheSame(int oldPos, int newPos) {
        // Items count as the same when their ids match; for example, old ids [1,2] and new ids
        // [2,3] yield a removal of 1, an insertion of 3, and 2 kept.
        return items.get(oldPos).id == newItems.get(newPos).id;
      }

      @Override
      public boolean areContentsTheSame(int oldPos, int newPos) {
        return Objects.equals(items.get(oldPos), newItems.get(newPos));
      }
    }, true);

    // The list must be replaced before dispatching, because the notify calls make the RecyclerView
    // read getItemCount and bind against the new list.
    items = newItems;
    result.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
  }
}
