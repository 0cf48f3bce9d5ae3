package jp.co.talvaza.activity.ui.pdf_reader.slider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import com.google.android.material.slider.Slider
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.JumpHistory
import app.di.AttrIds

/**
 * Material slider that also draws a dot on the track for each page in the jump history.
 */
class HistorySlider(context: Context, attrs: AttributeSet?) : Slider(context, attrs, 0) {

    private val jumpPaint: Paint
    private val jumpPointTop: Float =
        context.resources.getDimensionPixelOffset(R.dimen.history_slider_jump_point_top).toFloat()

    var jumpedHistory: JumpHistory? = null

    init {
        val jumpPointColor =
            context.theme.obtainStyledAttributes(attrs, AttrIds.singleAttr, 0, 0).run {
                try {
                    getColor(0, Color.rgb(0, 122, 255))
                } finally {
                    recycle()
                }
            }

        jumpPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = jumpPointColor
        }

    }

    /**
     * The values are the pages, from valueFrom (page 1, view_pdf_page_slider.xml) to the page count. A book of one
     * page, or none yet, keeps a track of 1..2 (the slider needs valueTo above valueFrom) and its thumb still.
     */
    override fun setValueTo(valueTo: Float) {
        super.setValueTo(maxOf(valueTo, valueFrom + 1))
        isEnabled = valueTo > valueFrom
    }

    /** No value below page 1: until the page count comes, the binding sets the value to that count, 0. */
    override fun setValue(value: Float) = super.setValue(maxOf(value, valueFrom))

    /**
     * Dots are drawn after the slider itself, so they appear over the track.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        jumpedHistory?.let { history ->
            history.jumpList?.forEach { historyItem ->
                val x = ViewCompat.getLayoutDirection(this).let { direction ->
                    when (direction) {
                        ViewCompat.LAYOUT_DIRECTION_RTL -> {
                            // In right-to-left layout, positions are measured back from the
                            // track's right end.
                            trackSidePadding + trackWidth - historyItem.page.let { page ->
                                (valueTo.takeIf { valueTo -> !(valueTo <= 0f) }
                                    ?.let { valueTo -> trackWidth / valueTo } ?: 0f) * page
                            }
                        }
                        else -> {
                            // Example: padding 20, track 400, valueTo 100, page 25 gives x = 20 +
                            // 4 * 25 = 120.
                            trackSidePadding + historyItem.page.let { page ->
                                (valueTo.takeIf { valueTo -> !(valueTo <= 0f) }
                                    ?.let { valueTo -> trackWidth / valueTo } ?: 0f) * page
                            }
                        }
                    }
                }
                // Radius 15 is in pixels, so the dot's size varies with screen density.
                canvas.drawCircle(x, jumpPointTop, 15f, jumpPaint)
            }
        }
    }
}
