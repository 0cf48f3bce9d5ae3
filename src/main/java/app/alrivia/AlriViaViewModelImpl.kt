/*
 * Turns the stored DesignSetting into a list of three selectable rows and saves clicked settings
 * through AlriViaUseCase. Stored data goes from DataStoreProvider's flow through asEntityFlow and
 * asLiveData, is mapped to the entity's model, and feeds a MediatorLiveData observed by an
 * AlriViaSelectionMapper. Clicks never change the list directly; it changes only when the source
 * emits.
 */
package app.alrivia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.flow.asEntityFlow
import app.settings.proto.AlriVia.ThemeMode as DesignSetting
import datastore.DataStoreProvider
import app.usecase.AlriViaUseCase
import jp.co.talvaza.activity.ui.design_setting.model.AlriViaUiModel
import kotlinx.coroutines.launch

class AlriViaViewModelImpl(
    private val dataSource: DataStoreProvider,
    private val useCase: AlriViaUseCase,
) : ViewModel(), AlriViaViewModel {

    // --------------------------------------------------------------------------------------------
    // ViewModelComponents
    // --------------------------------------------------------------------------------------------

    override val selectedItemLiveData: LiveData<List<AlriViaUiModel>> by lazy {

        // Starting rows in display order DEVICE, DARK, LIGHT, none selected; they are shown until
        // the source first emits.
        val initialList = listOf(
            AlriViaUiModel(DesignSetting.DEVICE, false),
            AlriViaUiModel(DesignSetting.DARK, false),
            AlriViaUiModel(DesignSetting.LIGHT, false),
        )
        val sourceLiveData: LiveData<DesignSetting?> = sourcesLiveData

        // The mediator starts with initialList, and the distinctUntilChanged applied to it drops
        // any value equal to the last one.
        MediatorLiveData<List<AlriViaUiModel>>().apply {

            value = initialList

            listOfNotNull(sourceLiveData)
                .map {
                    // Each mapper gets the mediator and the source, and is registered on the next
                    // step as the observer of the source.
                    AlriViaSelectionMapper(this, sourceLiveData)
                }
                .forEach {
                    addSource(sourceLiveData, it)
                }
        }.distinctUntilChanged()
    }

    // --------------------------------------------------------------------------------------------
    // AdapterCallBacks
    // --------------------------------------------------------------------------------------------

    override fun onItemClicked(design: DesignSetting) {
        // viewModelScope cancels the save if the ViewModel is cleared before it ends.
        viewModelScope.launch {
            useCase.save(design)
        }
    }

    // --------------------------------------------------------------------------------------------
    // privates
    // --------------------------------------------------------------------------------------------

    /**
     * デザイン設定値のLiveData
     */
    private val sourcesLiveData: LiveData<DesignSetting?> by lazy {
        // A null entity gives a null setting.
        themeLiveData.map { it?.model }
    }

    private val themeLiveData: LiveData<AlriViaEntity?> by lazy {
        dataSource.getDataFlow().asEntityFlow().asLiveData()
    }

}
