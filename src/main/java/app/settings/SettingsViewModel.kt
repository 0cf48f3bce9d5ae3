/*
 * An interface the settings screen observes and the layout binds to: read-only LiveData for events
 * and labels, MutableLiveData for values written two-way. Its default members give the layout
 * row-shaped names and forward each to the view model's own property or call, so an implementer
 * provides only those underlying members.
 */
package app.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.pdf2.Event
import app.settings.proto.ChapterInfo
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting

/**
 * The settings screen's view model as SettingsFragment and SettingsBinding use it. The binding's
 * names stand for the view model's own: the selected row is the page index (3 design, 1 language,
 * 2 background), the switches are the page-animation and fast-forward flags, and the row clicks
 * raise the events the fragment answers (design, language, background, rebuild confirmation).
 */
interface SettingsViewModel {
    val flagOneState: LiveData<Event<Boolean>>
    val flagTwoState: LiveData<Event<Boolean>>
    val sortState: LiveData<Event<Boolean>>
    val rebuildState: LiveData<Event<Boolean>>
    val pageIndex: MutableLiveData<Int>
    val pageFlagFirst: MutableLiveData<Boolean>
    val pageFastForwardEnabled: MutableLiveData<Boolean>
    val pageFlagSecond: MutableLiveData<Boolean>
    val myBooksBackgroundSetting: MutableLiveData<MyBooksBackgroundSetting>
    val chapterInfo: LiveData<ChapterInfo>
    val progressInfo: LiveData<ProgressInfo>
    val pageTitle: LiveData<String>
    val pageSubtitle: LiveData<String>

    /** The account's e-mail (first value) and member kind (second value). */
    val firstValue: LiveData<String>
    val secondValue: LiveData<String>
    val firstRowVisible: MutableLiveData<Boolean>

    /**
     * These getters return the very same instances, so a write through selectedRow or a switch
     * lands in the aliased live data.
     */
    val selectedRow: MutableLiveData<Int> get() = pageIndex
    val firstSwitchChecked: MutableLiveData<Boolean> get() = pageFlagFirst
    /**
     * The second switch is bound to pageFastForwardEnabled; pageFlagSecond is not aliased here.
     */
    val secondSwitchChecked: MutableLiveData<Boolean> get() = pageFastForwardEnabled

    fun updateFirstPdfPageFlag(flag: Boolean)
    fun updateSecondPdfPageFlag(flag: Boolean)
    fun triggerRebuild()
    fun triggerFlagOne()
    fun triggerFlagTwo()
    fun triggerSort()
    /**
     * Reached from the layout only through startRebuild, after the confirmation that triggerSort
     * asks for.
     */
    fun rebuildData()
    fun fetch()

    /** Design row. */
    fun onFirstRowClick() = triggerFlagTwo()

    /** Language row. */
    fun onSecondRowClick() = triggerRebuild()

    /** Background row. */
    fun onThirdRowClick() = triggerFlagOne()

    /** Rebuild button: asks to confirm first. */
    fun onButtonRowClick() = triggerSort()

    /** OK in the rebuild confirmation. */
    fun startRebuild() = rebuildData()
}
