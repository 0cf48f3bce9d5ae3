/*
 * A ScrollView that reports each scroll change to one optional listener, passing itself and the
 * new vertical offset.
 */
package jp.co.talvaza.activity.ui.text_reader

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView

class TextReaderScrollView(context: Context, attributes: AttributeSet?) : ScrollView(context, attributes, 0) {

  /**
   * Holds at most one listener: setting another replaces it, and scrolls before the first set are
   * not reported.
   */
  private var scrollListener: OnScrollListener? = null

  override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    super.onScrollChanged(l, t, oldl, oldt)
    // Called after super, so the view's scroll state is already updated; only the vertical offset
    // t is passed on.
    scrollListener?.onScrolled(this, t)
  }

  fun setOnScrollListener(listenerOn: OnScrollListener) {
    scrollListener = listenerOn
  }

  interface OnScrollListener {

    fun onScrolled(textReaderScrollView: View, scrollY: Int)
  }
}
