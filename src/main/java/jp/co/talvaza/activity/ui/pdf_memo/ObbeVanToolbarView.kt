/*
 * A toolbar whose back button calls closeMemo on the given view model; passing null removes the
 * listener.
 */
package jp.co.talvaza.activity.ui.pdf_memo

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

/** The memo screen's toolbar: its navigation (back) closes the memo. */
class ObbeVanToolbarView(context: Context, attrs: AttributeSet?) : Toolbar(context, attrs) {
    fun setListener(viewModel: ObbeVanViewModel?) {
        setNavigationOnClickListener(if (viewModel == null) null else ({ viewModel.closeMemo() }))
    }
}
