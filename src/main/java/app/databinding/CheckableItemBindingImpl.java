/*
 * Concrete binding for a checkable row with an image, a label and a material radio button. It has
 * no variables, so it only maps the views into its base class. It tracks a single dirty bit that
 * invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.radiobutton.MaterialRadioButton;

import jp.co.talvaza.activity.R;

public final class CheckableItemBindingImpl extends ShelfRadioBinding {

	/**
	 * Slots 1 to 3 of the bindings array receive the image, label and radio views by id. Slot 0 is
	 * the root ConstraintLayout, so mapBindings is asked for 4 slots.
	 */
	public static final SparseIntArray sViewsWithIds;

	public long dirtyFlags = -1L;

	public CheckableItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
	}

	private CheckableItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(root,
				(ImageView)bindings[1],
				(TextView)bindings[2],
				(MaterialRadioButton)bindings[3],
				bindingComponent);
		((ConstraintLayout)bindings[0]).setTag((Object)null);
		// Registers this binding on the root view so a later lookup of the view's binding returns
		// this instance.
		root.setTag(R.id.dataBinding, this);
		this.invalidateAll();
	}

	@Override
	public final boolean onFieldChange(int index, Object obj, int fieldId) {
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
			return this.dirtyFlags != 0;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			this.dirtyFlags = 1L;
		}

		this.requestRebind();
	}

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.image, 1);
		sViewsWithIds.put(R.id.label, 2);
		sViewsWithIds.put(R.id.radio, 3);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// The layout declares no variables.
		return false;
	}
}
