package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Caption binding with no view fields or variables.
 */
public abstract class CaptionBinding3 extends ViewDataBinding {

    public CaptionBinding3(int state, View root, Object bindingComponent) {
        super(state, root, bindingComponent);
    }

    public static final int layoutVersion = 0;

}
