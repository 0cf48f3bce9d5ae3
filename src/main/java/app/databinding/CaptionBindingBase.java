/*
 * Abstract binding base for a caption header layout that has no variables; bind attaches a binding
 * to a view that is already inflated.
 */
package app.databinding;

import android.view.View;
import jp.co.talvaza.activity.R;
import androidx.databinding.DataBindingUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CaptionBindingBase extends ViewDataBinding {

	public static final int DEFAULT_LAYOUT_INDEX = 0;

	/**
	 * The int is handed to ViewDataBinding as its count of observed fields, not as a view id.
	 */
	public CaptionBindingBase(int id, @NonNull View root, @Nullable Object dataBinding) {
		super(dataBinding, root, id);
	}

	/**
	 * Looks up the binding for the item_design_setting_header layout with the app's default
	 * component and casts it to this type.
	 */
	public static CaptionBindingBase bind(View view) {
		return (CaptionBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_design_setting_header);
	}
}
