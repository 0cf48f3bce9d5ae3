/*
 * Generic RecyclerView holder that keeps the data binding it was built from and uses that
 * binding's root view as the item view.
 */
package app.ui.shelf;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BookShelfListBinding;

public final class BindingViewHolder<B extends ViewDataBinding>
    extends RecyclerView.ViewHolder {

  public final B binding;

  public BindingViewHolder(
      @NonNull BookShelfListBinding binding
  ) {
    super(binding.getRoot());
    this.binding = (B) binding;
  }
}
