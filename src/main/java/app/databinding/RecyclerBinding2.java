/*
 * Abstract binding base for a layout holding only a RecyclerView; it has no variables and, by
 * passing 0 to ViewDataBinding, observes no fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding2 extends ViewDataBinding {

	public static final int DEFAULT_LAYOUT_INDEX = 0;

	@NonNull
	public final RecyclerView recyclerView;

	public RecyclerBinding2(@Nullable Object bindingComponent, @NonNull View view, @NonNull RecyclerView recyclerView) {
		super(bindingComponent, view, 0);

		this.recyclerView=recyclerView;
	}

}
