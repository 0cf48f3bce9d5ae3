/*
 * The observer takes Any?, so each branch ignores values of the wrong type. The event branch marks
 * the event handled before dismissing, so a redelivered event, for example on re-observing,
 * dismisses only once.
 */
package zensatec

import androidx.lifecycle.Observer
import app.pdf2.Event
import jp.co.talvaza.activity.ui.pdf_setting.ZensaTecFragment

/**
 * The settings sheet's own values, by [index]: 0 the back event closes the sheet, 1 the dragged
 * brightness (0 to 1) is shown by the reader's dimmer.
 */
class PageObserver(private val fragment: ZensaTecFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (index) {
            0 -> (value as? Event<*>)?.takeIf { !it.handled }?.let {
                it.handled = true
                fragment.dismiss()
            }
            else -> (value as? Float)?.let { fragment.pdfReaderViewModel.setBrightness2(it) }
        }
    }
}
