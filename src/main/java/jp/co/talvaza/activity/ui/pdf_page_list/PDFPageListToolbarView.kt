/*
 * Inflates the page list's toolbar layout into this frame and connects its three controls to a
 * listener, such as PDFPageListViewModel, which extends the listener interface. The back button
 * only forwards its tap. Each toggle forwards its tap and then sets its own checked state from the
 * listener's matching LiveData flag, so the view never decides the state itself.
 */
package jp.co.talvaza.activity.ui.pdf_page_list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import jp.co.talvaza.activity.R

/** The page list's toolbar: back, "bookmarked only" and "select cover". */
class PDFPageListToolbarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /** What the toolbar shows and calls. */
    interface PDFPageListToolbarListener {
        /** Bookmarked-only is on. */
        val pageCountText: LiveData<Boolean>

        /** The select-cover panel is shown. */
        val titleText: LiveData<Boolean>

        fun onBackClick()
        fun onSelectAll()
        fun onDeleteClick()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_pdf_page_list_toolbar, this, true)
    }

    /**
     * The views it looks up exist because init has already inflated them. Calling it again
     * replaces every click listener. With a null listener, taps do nothing and both toggles end up
     * unchecked, because a missing flag never equals true.
     */
    fun setListener(listener: PDFPageListToolbarListener?) {
        findViewById<android.view.View>(R.id.page_list_back)!!.setOnClickListener { listener?.onBackClick() }
        // The toggles follow the view model's flags: a tap asks for the change, the flag sets the check.
        findViewById<CompoundButton>(R.id.page_list_bookmarked)!!.setOnClickListener {
            listener?.onSelectAll()
            (it as CompoundButton).isChecked = listener?.pageCountText?.value == true
        }
        findViewById<CompoundButton>(R.id.page_list_cover)!!.setOnClickListener {
            listener?.onDeleteClick()
            (it as CompoundButton).isChecked = listener?.titleText?.value == true
        }
    }
}
