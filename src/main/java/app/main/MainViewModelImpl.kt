/*
 * Backs the main screen with LiveData for recent books, a navigation destination wrapped in Event,
 * and a background setting, which callers read through the getters and fill through the setters
 * and loaders. Repository work runs in viewModelScope, so the launching methods return at once
 * with no result, and their jobs are cancelled when the ViewModel is cleared.
 */
package app.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.book.repository.BookRepository
import app.pdf2.Event
import java.time.Clock
import java.time.LocalDateTime
import java.time.ZoneId
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.data.book.entity.JumpPosition
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting
import kotlinx.coroutines.launch
import navigation.Destination
import usecase.ModuleProviderF

/**
 * ViewModelメインクラス
 */
class MainViewModelImpl(
    private val jumpRepository: ModuleProviderF,
    private val settingsRepository: BookRepository
) : ViewModel(), MainViewModel {

    /**
     * Has no value until loadSampleBooks collects the first list emitted by observeRecentBooks.
     */
    private val books: MutableLiveData<List<BookWithDownload>> = MutableLiveData()
    override fun getBooks() = books
    private val config: MutableLiveData<Event<Destination>> = MutableLiveData()
    override fun getConfig() = config

    // region Background
    private val backgroundSetting = MutableLiveData<MyBooksBackgroundSetting>()
    override fun getBackgroundSettingLiveData(): MutableLiveData<MyBooksBackgroundSetting> =
        backgroundSetting

    // endregion

    override fun refreshJumpHistory() {
        viewModelScope.launch {
            // tickSeconds drops the sub-second part, so a local time of 10:15:30.742 becomes
            // 10:15:30 before the validity start is derived from it.
            val limit = LocalDateTime.now(Clock.tickSeconds(ZoneId.systemDefault()))
            val startTimeOfValidity = JumpPosition.startTimeOfValidity(limit)
            jumpRepository.repository.deleteOldJumpPosition(startTimeOfValidity)
        }
    }


    override fun loadSampleBooks(limit: Int) {
        viewModelScope.launch {
            // Each call starts another collector, which updates books until the flow ends or the
            // scope is cancelled; viewModelScope runs on the main dispatcher, so setting value
            // here is allowed.
            val flow = settingsRepository.observeRecentBooks(limit)
            flow.collect {
                books.value = it
            }
        }
    }


    override fun setBackgroundSetting(setting: MyBooksBackgroundSetting) {
        this.backgroundSetting.value = setting
    }



    override fun reversesCoverOrientation() {
        viewModelScope.launch {
            settingsRepository.clearAllDownloads()
        }
    }

    override fun reversesNoSettingCoverOrientation() {
        viewModelScope.launch {
            settingsRepository.reversesNoSettingCoverOrientation()
        }
    }


    override fun setConfig(config: Destination) {
        this.config.value = Event(config)
    }
}
