/*
 * Shows a page slider for a downloaded PDF, sized to the PDF's page count and mirrored for books
 * set to reverse layout. init attaches a touch listener to the slider. setBook opens the file only
 * long enough to read its page count and closes it afterwards.
 */
package jp.co.talvaza.activity.ui.pdf_reader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import pageslider.PageSlider
import app.databinding.PdfPageSliderBinding
import logging.AppLogger
import app.pdf.PdfRendererProvider
import app.pdfreader.directions.SliderListener
import java.io.IOException
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.data.book.entity.JumpHistory
import jp.co.talvaza.activity.data.book.entity.JumpPosition

class PDFPageSliderView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Supplies the current page and the jump history and position streams the slider observes,
     * plus a way to reset it.
     */
    interface PageSliderDataSource {
        fun getLifecycleOwner(): LiveData<Int>
        fun resetSlider()
        val jumpHistory: LiveData<JumpHistory>
        val jumpPosition: LiveData<JumpPosition>
    }

    val binding = DataBindingUtil.inflate<PdfPageSliderBinding>(
        LayoutInflater.from(context),
        R.layout.view_pdf_page_slider,
        this,
        true
    )

    var listener: PageSlider.Listener? = null

    init {
        binding.slider.addOnSliderTouchListener(SliderListener(this))
    }

    fun setBook(book: BookWithDownload?) {
        if (book == null) {
            return
        }

        // A missing download path also leaves the slider untouched.
        val filename = book.downloadedFilePath ?: return

        val provider = try {
            PdfRendererProvider(filename)
        } catch (e: IOException) {
            AppLogger.e(e)
            return
        }

        try {
            val renderer = provider.renderer
            binding.setPage(renderer.pageCount)
            // RTL puts the slider's start at the right edge for books whose setting reports
            // reverse layout.
            binding.slider.layoutDirection = if (book.getSetting().isReverseLayout()) {
                View.LAYOUT_DIRECTION_RTL
            } else {
                View.LAYOUT_DIRECTION_LTR
            }
        } catch (e: IOException) {
            AppLogger.e(e)
        } finally {
            // Runs whether reading succeeded or threw, so the provider is closed on every path
            // once it has been opened.
            provider.close()
        }
    }

}
