/*
 * Concrete binding for a caption layout with no variables. The constructor maps the root and
 * caption views, tags the root with this binding and schedules one pass. executeBindings only
 * clears the dirty flag, so hasPendingBindings is true just between an invalidation and the next
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import jp.co.talvaza.activity.R;

public final class CaptionBindingImpl2 extends CaptionBindingBase {

	/**
	 * Maps the caption view id to slot 1 of the bindings array; slot 0 is the root, which is why
	 * mapBindings is asked for 2 slots.
	 */
	public static final SparseIntArray sIdsToViews;

	public long dirtyFlags = -1L;

	public CaptionBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sIdsToViews));
	}

	private CaptionBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(0, root, bindingComponent);

		TextView caption = (TextView)bindings[1];

		((ConstraintLayout)bindings[0]).setTag((Object)null);
		// Stores this binding on the root under R.id.dataBinding, which is where the library looks
		// when asked for a view's existing binding.
		root.setTag(R.id.dataBinding, this);
		this.invalidateAll();
	}

	@Override
	public final boolean onFieldChange(int index, @Nullable Object dataBinding, int fieldId) {
		return false;
	}

	@Override
	public final void executeBindings() {
		synchronized(this) {
			this.dirtyFlags = 0L;

		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			return this.dirtyFlags != 0L;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			// Any non-zero value counts as pending; 1 is the only bit this binding uses.
			this.dirtyFlags = 1L;
		}
		this.requestRebind();
	}

	static {
		sIdsToViews = new SparseIntArray();
		sIdsToViews.put(R.id.caption, 1);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// The layout declares no variables.
		return false;
	}
}
