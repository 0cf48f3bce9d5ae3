/*
 * Feeds one animator's Float values into the indicator's scales at a fixed index, then requests a
 * redraw.
 */
package app.indicator

import android.animation.ValueAnimator
import jp.co.talvaza.activity.pdf_reader.ui.BallScaleMultipleIndicator

class ScaleUpdateListener(
    val indicator: BallScaleMultipleIndicator,
    val index: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values, or this cast throws.
        indicator.scales[index] = animation.animatedValue as Float
        indicator.invalidate()
    }
}
