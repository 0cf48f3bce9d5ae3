package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * A base class for the caption layout with no variables. Subclasses track only the pending rebind
 * state.
 */
public abstract class CaptionBindingBase extends ViewDataBinding {

	public static final int DEFAULT_LAYOUT_INDEX = 0;

	public CaptionBindingBase(int id, @NonNull View root, @Nullable Object dataBinding) {
		super(id, root, dataBinding);
	}
}
