/*
 * Toolbar for the blank-cut screen whose layout comes from data binding; callers supply a
 * lifecycle owner and a ToolbarCallbacks implementation, which are set on the binding as its
 * lifecycle owner and presenter.
 */
package jp.co.talvaza.activity.ui.pdf_blank_cut

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData as g0_2
import androidx.lifecycle.LifecycleOwner as x_2
import app.databinding.ToolbarBlankCutBinding

class PDFBlankCutToolbarView(
    context: Context, attrs: AttributeSet?,
) : Toolbar(context, attrs, 0) {

    /**
     * Inflation waits until first access, so the first setter call attaches the layout as a child
     * of this toolbar.
     */
    private val binding: ToolbarBlankCutBinding by lazy {
        ToolbarBlankCutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    interface ToolbarCallbacks {
        val marginIndexLiveData: g0_2<Int>

        fun onCancelClicked()
        fun onCompletionClicked()
    }
    fun setLifecycleOwner(lifecycleOwner: x_2) {
        binding.lifecycleOwner = lifecycleOwner
    }

    fun setListener(viewModel: ToolbarCallbacks) {
        binding.presenter = viewModel
    }
}
