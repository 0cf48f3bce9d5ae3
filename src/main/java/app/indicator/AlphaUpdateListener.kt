/*
 * Feeds one animator's Int values into the indicator's alphas at a fixed index, then requests a
 * redraw.
 */
package app.indicator

import android.animation.ValueAnimator
import jp.co.talvaza.activity.pdf_reader.ui.BallScaleMultipleIndicator

class AlphaUpdateListener(
    val indicator: BallScaleMultipleIndicator,
    val index: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Int values, or this cast throws.
        indicator.alphas[index] = animation.animatedValue as Int
        indicator.invalidate()
    }
}
