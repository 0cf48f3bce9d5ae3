/*
 * Abstract binding for a caption footer layout. bind attaches an existing view to the binding
 * registered for that layout, and the constructor passes its first argument to the base as the
 * count of observed fields.
 */
package app.databinding;

import android.view.View;
import jp.co.talvaza.activity.R;
import androidx.databinding.DataBindingUtil;

import androidx.databinding.ViewDataBinding;

public abstract class CaptionBinding3 extends ViewDataBinding {

    public CaptionBinding3(int state, View root, Object bindingComponent) {
        super(bindingComponent, root, state);
    }

    public static final int layoutVersion = 0;

    public static CaptionBinding3 bind(View view) {
        return (CaptionBinding3) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_design_setting_footer);
    }
}
