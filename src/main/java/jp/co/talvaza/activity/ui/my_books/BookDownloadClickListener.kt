package jp.co.talvaza.activity.ui.my_books

import android.view.View

/** The cancel icon of a DownloadStateView: asks the listener to cancel the shown book's download. */
class BookDownloadClickListener(
    private val listener: DownloadStateView.DownloadStateListener,
    private val view: DownloadStateView
) : View.OnClickListener {
    override fun onClick(v: View) {
        val model = view.bookUiModel ?: return
        listener.onCancelRequested(model.book)
    }
}
