/*
 * Checks and sets the event's handled flag first, so an event that is delivered again after
 * re-observation is ignored. The reader view model is read before the sheet is dismissed, and
 * every index other than 0 and 1 takes the memo branch.
 */
package zensatec

import androidx.lifecycle.Observer
import app.pdf2.Event
import jp.co.talvaza.activity.ui.pdf_setting.ZensaTecFragment

/**
 * The settings sheet's tool events, by [index]: 0 page list, 1 blank cut, 2 memo. Each closes the
 * sheet and has the reader open the tool's screen.
 */
class SettingObserver(private val fragment: ZensaTecFragment, private val index: Int) : Observer<Event<Unit>> {
    override fun onChanged(value: Event<Unit>) {
        if (value.handled) return
        value.handled = true
        val reader = fragment.pdfReaderViewModel
        fragment.dismiss()
        when (index) {
            0 -> reader.notifyPageCount()
            1 -> reader.notifyReader()
            else -> reader.notifyLoading()
        }
    }
}
