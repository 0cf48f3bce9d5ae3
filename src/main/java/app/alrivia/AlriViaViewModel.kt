/*
 * Ties the design screen to one stream of rows: row taps from the setting listener go to
 * onItemClicked, and the rows the screen observes are the same selectedItemLiveData.
 */
package app.alrivia

import androidx.lifecycle.LiveData
import app.settings.proto.AlriVia.ThemeMode
import jp.co.talvaza.activity.ui.design_setting.model.AlriViaUiModel

/**
 * The design setting screen's view model: the device, dark and light rows with the stored one
 * marked, and the choice of a row.
 */
interface AlriViaViewModel : alrivia.AlriViaController {
    val selectedItemLiveData: LiveData<List<AlriViaUiModel>>

    fun onItemClicked(design: ThemeMode)

    /** The rows as the screen observes them. */
    fun observeDesignSettings(): LiveData<List<AlriViaUiModel>> = selectedItemLiveData

    /** A tapped row chooses its design. */
    override fun onSettingSelected(item: ThemeMode) = onItemClicked(item)
}
