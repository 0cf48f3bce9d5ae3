/*
 * A data binding with nothing to bind: no observed fields, no variables and no pending work, so
 * each override returns no change. The constructor stores this binding in the root's
 * R.id.dataBinding tag, so anything holding the view can get the binding back.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.R;

/** The language setting list's header (item_language_setting_header): fixed text, no variables. */
public final class ItemLanguageSettingHeaderBinding extends ViewDataBinding {
    public ItemLanguageSettingHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
