/*
 * Shows a three-page tutorial in a dialog with previous and next buttons. The init block loads the
 * layout and renders page 0. The button listeners then keep the page field within 0..pageCount-1
 * and call showPage, which sets the image, margins, text sizes, texts, button visibility and dot
 * colours for that page, using larger values on tablets. Pressing next on the last page calls
 * onFinishListener with true and dismisses the dialog.
 */
package app.login

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import util.isTablet
import jp.co.talvaza.activity.R

/** チュートリアルダイアログ */
class TutorialDialog(context: Context) : Dialog(context, R.style.CustomDialogTheme) {
    /**
     * Current page index, changed only by the button listeners here; showPage renders its
     * argument, so code that changes this field must also call showPage.
     */
    @JvmField var page = DEFAULT_PAGE
    /**
     * Fixed at 3, matching the three cases in showPage; the next button treats pageCount - 1 as
     * the last page.
     */
    @JvmField val pageCount = 3
    /**
     * This class invokes it only with true, from the next button on the last page, just before
     * dismiss().
     */
    @JvmField var onFinishListener: ((Boolean) -> Unit)? = null

    companion object {
        const val DEFAULT_PAGE = 0
    }

    /** The views of tutorial_page are all there, so a look-up gives the view itself. */
    override fun <T : View> findViewById(id: Int): T =
        super.findViewById<T>(id) ?: throw IllegalArgumentException("no view with id $id in tutorial_page")

    /**
     * setContentView must come before showPage, since showPage looks up views of tutorial_page and
     * the overridden findViewById throws for any id it cannot find.
     */
    init {
        setContentView(R.layout.tutorial_page)
        showPage(page)

        findViewById<Button>(R.id.prev_button).setOnClickListener {
            // Guarded so the page never drops below 0; showPage also hides this button on page 0.
            if (page > 0) {
                page--
                showPage(page)
            }
        }

        findViewById<Button>(R.id.next_button).setOnClickListener {
            // Pages 0 and 1 advance; on page 2 the else branch finishes the tutorial instead.
            if (page < pageCount - 1) {
                page++
                showPage(page)
            } else {
                // Skipped without error when no listener was set.
                onFinishListener?.invoke(true)
                dismiss()
            }
        }
    }

    /**
     * Resets every view for the given page, so it can be called repeatedly. Any page other than 0,
     * 1 or 2 uses page 3's image and texts but leaves button visibility and dot colours as they
     * were, since the last when has no else branch.
     */
    fun showPage(page: Int) {
        // デフォルトのリソースを設定
        var resId = when (page) {
            0 -> R.drawable.wt_p1
            1 -> R.drawable.wt_p2
            2 -> R.drawable.wt_p3
            else -> R.drawable.wt_p3
        }

        // 各画面情報のデフォルト値を設定
        var buttonParam = 30
        // Used as the bottom margin of both detail3 and the dot indicator.
        var detailParam = 20
        var title1Param = 18f
        var title2Param = 18f
        var detailParamCommon = 14f
        var detailParam3 = 12f

        // タブレットの場合、画面情報のリソースを変更
        if (isTablet) {
            // On tablets the image set switches to wt_1..wt_3 and every size grows, e.g. the
            // button row's bottom margin from 30 to 120 and the titles from 18sp to 24sp.
            resId = when (page) {
                0 -> R.drawable.wt_1
                1 -> R.drawable.wt_2
                2 -> R.drawable.wt_3
                else -> R.drawable.wt_3
            }
            buttonParam = 120
            detailParam = 60
            title1Param = 24f
            title2Param = 24f
            detailParamCommon = 20f
            detailParam3 = 16f
        }

        findViewById<ImageView>(R.id.image).setImageResource(resId)
        // Margins are changed on the views' existing LayoutParams. The cast needs each view to sit
        // directly in a ConstraintLayout, and the values are pixels, so 30 or 120 are not scaled
        // for screen density.
        val buttonParams = findViewById<LinearLayout>(R.id.buttons).layoutParams as ConstraintLayout.LayoutParams
        buttonParams.bottomMargin = buttonParam
        val detailParams3 = findViewById<TextView>(R.id.detail3).layoutParams as ConstraintLayout.LayoutParams
        detailParams3.bottomMargin = detailParam
        val dotIndicatorParams = findViewById<LinearLayout>(R.id.dotIndicator).layoutParams as ConstraintLayout.LayoutParams
        dotIndicatorParams.bottomMargin = detailParam

        // Text sizes are given in sp, so unlike the margins they follow the user's font scale.
        findViewById<TextView>(R.id.title1).setTextSize(TypedValue.COMPLEX_UNIT_SP, title1Param)
        findViewById<TextView>(R.id.title2).setTextSize(TypedValue.COMPLEX_UNIT_SP, title2Param)
        findViewById<TextView>(R.id.detail1).setTextSize(TypedValue.COMPLEX_UNIT_SP, detailParamCommon)
        findViewById<TextView>(R.id.detail2).setTextSize(TypedValue.COMPLEX_UNIT_SP, detailParamCommon)
        findViewById<TextView>(R.id.detail3).setTextSize(TypedValue.COMPLEX_UNIT_SP, detailParam3)

        // Any page other than 0 or 1 falls back to page 3's strings.
        val title1 = when (page) {
            0 -> R.string.tutorial_page1_title1
            1 -> R.string.tutorial_page2_title1
            else -> R.string.tutorial_page3_title1
        }
        findViewById<TextView>(R.id.title1).setText(title1)

        val title2 = when (page) {
            0 -> R.string.tutorial_page1_title2
            1 -> R.string.tutorial_page2_title2
            else -> R.string.tutorial_page3_title2
        }
        findViewById<TextView>(R.id.title2).setText(title2)

        val detail1 = when (page) {
            0 -> R.string.tutorial_page1_detail1
            1 -> R.string.tutorial_page2_detail1
            else -> R.string.tutorial_page3_detail1
        }
        findViewById<TextView>(R.id.detail1).setText(detail1)

        val detail2 = when (page) {
            0 -> R.string.tutorial_page1_detail2
            1 -> R.string.tutorial_page2_detail2
            else -> R.string.tutorial_page3_detail2
        }
        findViewById<TextView>(R.id.detail2).setText(detail2)

        val detail3 = when (page) {
            0 -> R.string.tutorial_page1_detail3
            1 -> R.string.tutorial_page2_detail3
            else -> R.string.tutorial_page3_detail3
        }
        findViewById<TextView>(R.id.detail3).setText(detail3)

        // Page 0 never sets the next button's text, so after going back from page 1 it keeps the
        // text set there; page 2 switches it to the start label.
        when (page) {
            0 -> {
                // ページ1
                findViewById<Button>(R.id.prev_button).visibility = View.GONE
                findViewById<Button>(R.id.next_button).visibility = View.VISIBLE
                findViewById<TextView>(R.id.dot1).setTextColor(Color.parseColor("#EE651E"))
                findViewById<TextView>(R.id.dot2).setTextColor(Color.parseColor("#000000"))
                findViewById<TextView>(R.id.dot3).setTextColor(Color.parseColor("#000000"))
            }
            1 -> {
                // ページ2
                findViewById<Button>(R.id.prev_button).visibility = View.VISIBLE
                findViewById<Button>(R.id.next_button).visibility = View.VISIBLE
                findViewById<Button>(R.id.next_button)
                    .setText(context.getString(R.string.tutorial_button_next))
                findViewById<TextView>(R.id.dot1).setTextColor(Color.parseColor("#000000"))
                findViewById<TextView>(R.id.dot2).setTextColor(Color.parseColor("#EE651E"))
                findViewById<TextView>(R.id.dot3).setTextColor(Color.parseColor("#000000"))
            }
            2 -> {
                // ページ3
                findViewById<Button>(R.id.prev_button).visibility = View.VISIBLE
                findViewById<Button>(R.id.next_button).visibility = View.VISIBLE
                findViewById<Button>(R.id.next_button)
                    .setText(context.getString(R.string.tutorial_button_start))
                findViewById<TextView>(R.id.dot1).setTextColor(Color.parseColor("#000000"))
                findViewById<TextView>(R.id.dot2).setTextColor(Color.parseColor("#000000"))
                findViewById<TextView>(R.id.dot3).setTextColor(Color.parseColor("#EE651E"))
            }
        }
    }
}
