/*
 * Builds the selectable language list for a settings screen and stores the user's choice. The
 * stored language flows from the settings use case into LiveData and is wrapped as a selected
 * item. A MediatorLiveData then marks the matching entry in a fixed EN/JA list. A selection is
 * written through the repository on the view model scope, and the list changes only when the
 * stored value flows back.
 */
package app.ui.languagesettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.base.UseCase as GetUserLanguageUseCase
import kotlinx.coroutines.flow.map
import jp.co.talvaza.activity.ui.language_settings.model.LanguageSettingUiModel
import app.settings.proto.ChapterInfo
import kotlinx.coroutines.launch
import app.languagesetting.LanguageRepository as SaveUserLanguageUseCase

class LanguageSettingViewModelImpl(
    private val settingsRepository: GetUserLanguageUseCase,
    private val languageRepository: SaveUserLanguageUseCase
) : ViewModel(), LanguageSettingViewModelContract {

    override fun getLanguageSettings(): LiveData<List<LanguageSettingUiModel>> =
        languageItems

    /**
     * Nothing here touches the list. The highlighted item moves only when the saved language comes
     * back out of settingsRepository through userLanguage.
     */
    override fun onLanguageSelected(language: ChapterInfo.Request) {
        viewModelScope.launch {
            languageRepository.update(language)
        }
    }

    /**
     * Lazy, so the later-declared selectedLanguage and userLanguage are not read before their own
     * initialization runs.
     */
    private val languageItems: LiveData<List<LanguageSettingUiModel>> by lazy {
        MediatorLiveData<List<LanguageSettingUiModel>>().apply {
            val allLanguages = arrayOf(ChapterInfo.Request.EN, ChapterInfo.Request.JA)
                .map {
                    LanguageSettingUiModel(
                        language = it,
                        itemSelected = false
                    )
                }
            // The list is seeded with nothing selected, so the screen has both items before the
            // stored language first arrives.
            value = allLanguages
            val updateSelectedLanguage = update@{ language: ChapterInfo.Request ->
                value = value?.map {
                    val isSelected = it.language == language
                    // Unchanged items are reused. For a stored JA, EN keeps its instance and JA is
                    // copied with itemSelected true.
                    if (it.itemSelected == isSelected) {
                        it
                    } else {
                        it.copy(itemSelected = isSelected)
                    }
                } ?: return@update
            }
            // If the list is already set to the same selection, distinctUntilChanged keeps
            // observers from seeing an equal list again.
            addSource(selectedLanguage) { updateSelectedLanguage(it.language) }
        }.distinctUntilChanged()
    }

    private val selectedLanguage: LiveData<LanguageSettingUiModel> by lazy {
        userLanguage.map {
            LanguageSettingUiModel(it, true)
        }
    }

    private val userLanguage: LiveData<ChapterInfo.Request> by lazy {
        settingsRepository().map { it.language }.asLiveData()
    }
}
