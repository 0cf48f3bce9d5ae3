/*
 * A layout that shows one book's download progress as a bar and a downloaded-of-total size
 * message, and forwards taps on its icon to a cancel listener.
 */
package jp.co.talvaza.activity.ui.my_books

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.databinding.ViewDownloadStateBinding
import jp.co.talvaza.activity.ui.my_books.model.BookUiModel
import kotlin.properties.Delegates.observable

class DownloadStateView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {


    private val binding =
        ViewDownloadStateBinding.inflate(LayoutInflater.from(context), this, true)

    var bookUiModel: BookUiModel? = null
        set(value) {
            field = value
            if (value != null) {
                // Progress runs from 0 to 1, so 0.42 shows as 42.
                binding.progressBar.progress = (value.downloadProgress * 100F).toInt()
                binding.messageView.text =
                    context.getString(
                        R.string.bookshelf_list_formatter_downloading_progressing_mb,
                        value.downloadedFileSizeMB,
                        value.fileSizeMB
                    )
            }
        }


    /**
     * Setting null keeps the previous click listener on the icon.
     */
    var cancelListener by observable(null as DownloadStateListener?) { _, _, newValue ->
        newValue?.let {
            binding.iconView.setOnClickListener(
                BookDownloadClickListener(
                    it,
                    this
                )
            )
        }
    }

    /**
     * Receives the book whose download should be cancelled when the icon is tapped.
     */
    interface DownloadStateListener{
        fun onCancelRequested(book: BookWithDownload)
    }
}
