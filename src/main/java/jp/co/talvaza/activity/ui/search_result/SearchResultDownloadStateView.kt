/*
 * Shows a search result's download progress bar and megabyte text beside a tappable icon.
 * Assigning model refreshes the bar and text, and assigning a non-null cancelListener hands it,
 * with this view, to a SearchResultClickListener on the icon.
 */
package jp.co.talvaza.activity.ui.search_result

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ImageProgressBinding
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.ui.search_result.model.SearchResultUiModel
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SearchResultDownloadStateView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    interface DownloadStateListener {
        fun onCancel(model: SearchResultUiModel)
    }

    /**
     * Inflated with attachToParent true, so the layout becomes this view's child during
     * construction.
     */
    private val binding: ImageProgressBinding =
        ImageProgressBinding.inflate(LayoutInflater.from(context), this, true)

    // Wires the click handler whenever a non-null listener is assigned
    private val cancelListenerDelegate = object : ObservableProperty<DownloadStateListener?>(null) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: DownloadStateListener?,
            newValue: DownloadStateListener?,
        ) {
            if (newValue != null) {
                binding.iconView.setOnClickListener(SearchResultClickListener(newValue, this@SearchResultDownloadStateView))
            }
        }
    }

    var cancelListener: DownloadStateListener? by cancelListenerDelegate
    var model: SearchResultUiModel? = null
        set(value) {
            field = value
            // A null model is still stored, but returning here leaves the bar and text showing the
            // previous values.
            val value = field ?: return
            // Scaled by 100 and truncated by toInt, so a downloadProgress of 0.427 sets 42.
            binding.progressBar.setProgress((value.downloadProgress * 100).toInt())
            // Downloaded size and total size fill the string's two format arguments in that order.
            binding.messageView.text = context.getString(
                R.string.bookshelf_list_formatter_downloading_progressing_mb,
                value.downloadedFileSizeMB,
                value.fileSizeMB
            )
        }

}
