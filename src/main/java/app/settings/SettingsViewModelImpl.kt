/*
 * Holds the settings screen's state as LiveData: PDF page flags, the my-books background, the
 * stored language and design, account text and one-shot events. fetch reads the page setting and
 * the background setting from sources picked by data-source type and writes them into the backing
 * LiveData. The two update methods build a PdfPageSetting from one held flag plus the new flag and
 * pass it to the use case. The trigger methods post events, and rebuildData starts a rebuild on IO
 * that then enqueues refresh work. The mediator and mapped properties are lazy, so their sources
 * are subscribed only on first read.
 */
package app.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import logging.AppLogger
import app.pdf2.Event
import app.pdf2.UiState
import app.settings.proto.ChapterInfo
import app.settings.data.BookSettingsHolder
import app.settings.data.ImportedSettingsSource
import app.settings.data.SettingsDataSource
import app.settings2.MyBooksBackgroundSettingStore
import app.settings2.PdfPageSettingStore
import app.datastore2.AlriViaFlow
import app.sync.ProgressTracker
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting
import jp.co.talvaza.activity.data.setting.entity.PdfPageSetting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import usecase.UseCase

class SettingsViewModelImpl(
    private val settingsDataSource: SettingsDataSource,
    private val bookSettingsHolder: BookSettingsHolder,

    val pdfPageSettingUseCase: UseCase,
    private val myBooksBackgroundUseCase: UseCase,
    private val rebuildDataUseCase: UseCase,
    private val fetchSettingsUseCase: UseCase,

    private val dataRebuilder: DataRebuilder,
    private val progressTracker: ProgressTracker,
    // The stored language and design, as the drawer and the language and design screens read them.
    private val languageUseCase: app.base.UseCase,
    private val designFlow: AlriViaFlow,
    application: Application
) : AndroidViewModel(application), SettingsViewModel {

    /**
     * Starts Idle; rebuildData moves it to Loading, then to Done or Failure.
     */
    private val _rebuildState = MutableLiveData<UiState>(UiState.Idle.instance)

    /**
     * These defaults hold until fetch writes the stored animation and fast-forward values into
     * _pageFlagFirst and _pageFastForwardEnabled.
     */
    private val _pageFlagFirst = MutableLiveData<Boolean>(false)
    private val _pageFastForwardEnabled = MutableLiveData<Boolean>(true)
    private val _pageFlagSecond = MutableLiveData<Boolean>(true)

    private val _pageIndex = MutableLiveData<Int>(0)


    /**
     * Each trigger method posts a new Event(true) here, and only the read-only view of it is kept
     * alongside.
     */
    private val rebuildEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()
    private val rebuildEventState: LiveData<Event<Boolean>> = rebuildEvent

    private val flagOneEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()
    private val _flagOneState: LiveData<Event<Boolean>> = flagOneEvent

    private val flagTwoEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()
    private val _flagTwoState: LiveData<Event<Boolean>> = flagTwoEvent

    private val sortEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()
    private val _sortState: LiveData<Event<Boolean>> = sortEvent

    override val flagOneState: LiveData<Event<Boolean>>
        get() = _flagOneState
    override val flagTwoState: LiveData<Event<Boolean>>
        get() = _flagTwoState
    override val sortState: LiveData<Event<Boolean>>
        get() = _sortState

    /**
     * Exposed as mutable, so callers can set the index directly.
     */
    override val pageIndex: MutableLiveData<Int>
        get() = _pageIndex


    /**
     * Returns the events posted by triggerRebuild, not _rebuildState.
     */
    override val rebuildState: LiveData<Event<Boolean>>
        get() = rebuildEventState

    override val pageFlagFirst: MutableLiveData<Boolean>
        get() = _pageFlagFirst
    override val pageFastForwardEnabled: MutableLiveData<Boolean>
        get() = _pageFastForwardEnabled
    override val pageFlagSecond: MutableLiveData<Boolean>
        get() = _pageFlagSecond

    // マイブックス背景設定（初期値は既定値）
    private val _myBooksBackgroundSetting = MutableLiveData(MyBooksBackgroundSetting.DEFAULT)
    override val myBooksBackgroundSetting: MutableLiveData<MyBooksBackgroundSetting>
        get() = _myBooksBackgroundSetting

    /**
     * The stored language is this mediator's source: the language row shows it.
     */
    override val chapterInfo: LiveData<ChapterInfo> by lazy {
        // Built on first read; asLiveData collects the flow only while the mediator has active
        // observers, and each emission becomes its value.
        MediatorLiveData<ChapterInfo>()
            .apply { addSource(languageUseCase().asLiveData()) { value = it } }
    }

    /** The stored design is this mediator's source: the design row shows it. */
    override val progressInfo: LiveData<ProgressInfo> by lazy {
        MediatorLiveData<ProgressInfo>()
            .apply { addSource(designFlow.asLiveData()) { value = it } }
    }

    override val pageTitle: LiveData<String> by lazy {
        MediatorLiveData<String>()
    }

    private val settingsSummary: LiveData<String> by lazy {
        MediatorLiveData<String>()
    }

    override val pageSubtitle: LiveData<String> by lazy {
        MediatorLiveData<String>()
    }

    // アカウント情報（メールアドレスと会員種別）
    private val userLiveData by lazy { fetchSettingsUseCase.execute().asLiveData() }
    /**
     * firstValue and secondValue both map the same lazy userLiveData, so
     * fetchSettingsUseCase.execute() is called once for the two of them.
     */
    override val firstValue: LiveData<String> by lazy {
        userLiveData.map { EmailMapper.INSTANCE.invoke(it) as String }
    }
    override val secondValue: LiveData<String> by lazy {
        userLiveData.map(MemberTitleMapper(application))
    }
    override val firstRowVisible: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * Returns without saving when _pageFlagFirst has no value. With _pageFlagFirst true and flag
     * false, it saves PdfPageSetting(animation true, fast-forward false). The LiveData itself
     * changes only when fetch runs again.
     */
    override fun updateFirstPdfPageFlag(flag: Boolean) {
        val pageFlagFirst = _pageFlagFirst.value ?: return
        val value = PdfPageSetting(pageAnimationEnabled = pageFlagFirst, pageFastForwardEnabled = flag)

        viewModelScope.launch {
            pdfPageSettingUseCase.update(value)
        }
    }

    /**
     * The new flag becomes the animation value, and the held fast-forward value is kept.
     */
    override fun updateSecondPdfPageFlag(flag: Boolean) {
        val pageFastForwardEnabled = _pageFastForwardEnabled.value ?: return
        val value = PdfPageSetting(pageAnimationEnabled = flag, pageFastForwardEnabled = pageFastForwardEnabled)

        viewModelScope.launch {
            pdfPageSettingUseCase.update(value)
        }
    }

    override fun triggerRebuild() {
        rebuildEvent.value = Event(true)
    }

    override fun triggerFlagTwo() {
        flagTwoEvent.value = Event(true)
    }

    // The rebuild runs on IO; the state only tracks whether it could be started.
    override fun rebuildData() {
        try {
            _rebuildState.value = UiState.Loading.instance
            // launch returns at once, so Done is set before the rebuild finishes. The catch only
            // sees errors thrown while starting, not errors from rebuild().
            viewModelScope.launch(Dispatchers.IO) {
                dataRebuilder.rebuild()
                // This runs only after rebuild() returns normally; if rebuild() throws, no refresh
                // work is enqueued.
                viewModelScope.launch { progressTracker.enqueueRefreshWork() }
            }
            _rebuildState.value = UiState.Done.instance
        } catch (e: Throwable) {
            _rebuildState.value = UiState.Failure(e)
        }
    }


    override fun triggerFlagOne() {
        flagOneEvent.value = Event(true)
    }

    override fun triggerSort() {
        sortEvent.value = Event(true)
    }

    override fun fetch() {
        viewModelScope.launch {
            // The page setting is awaited before the background async is created, so the two reads
            // run one after the other.
            coroutineScope {
                val pdfPageSettingDeferred = async {
                    // An IMPORTED source yields its imported settings; any other type reads
                    // PdfPageSettingStore.
                    when (settingsDataSource.getSourceType()) {
                        DataSourceType.IMPORTED -> settingsDataSource.getSource<ImportedSettingsSource>().importSettings()
                        else -> settingsDataSource.getSource<PdfPageSettingStore>().fetch()
                    }
                }
                try {
                    // A result that is not a PdfPageSetting throws ClassCastException, which is
                    // logged and leaves both flags unchanged.
                    val setting = pdfPageSettingDeferred.await() as PdfPageSetting
                    _pageFastForwardEnabled.value = setting.pageFastForwardEnabled
                    _pageFlagFirst.value = setting.pageAnimationEnabled
                } catch (e: Throwable) {
                    AppLogger.e(e)
                }

                // マイブックス背景設定を取得する
                val backgroundSettingDeferred = async {
                    when (bookSettingsHolder.getType()) {
                        DataSourceType.IMPORTED -> bookSettingsHolder.getStore<MyBooksBackgroundSettingStore>().fetch()
                        else -> bookSettingsHolder.getStore<MyBooksBackgroundSettingStore>().fetch()
                    }
                }
                try {
                    // On failure the background keeps its previous value, which is DEFAULT until a
                    // fetch succeeds.
                    _myBooksBackgroundSetting.value = backgroundSettingDeferred.await() as MyBooksBackgroundSetting
                } catch (e: Throwable) {
                    AppLogger.e(e)
                }
            }
        }
    }
}
