/*
 * Supplies the design-setting UI models as live data and receives item events as an
 * AlriViaItem.Listener.
 */
package app.alrivia;

import androidx.lifecycle.LiveData;

import app.alrivia.item.AlriViaItem;

import java.util.List;

import jp.co.talvaza.activity.ui.design_setting.model.AlriViaUiModel;

public interface AlriViaSource extends AlriViaItem.Listener {
    LiveData<List<AlriViaUiModel>> observeDesignSettings();
}
