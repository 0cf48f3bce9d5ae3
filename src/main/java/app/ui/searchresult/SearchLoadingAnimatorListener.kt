/*
 * Shows a loading animation frame in the view model's wordCount on each animator update.
 */
package app.ui.searchresult

import android.animation.ValueAnimator
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.ui.search_result.SearchResultFragment

class SearchLoadingAnimatorListener(
    private val fragment: SearchResultFragment
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        fragment.viewModel.wordCount.value =  fragment.context?.let {
            val array = it.resources.getStringArray(R.array.search_loading)
            // animatedValue must be an Int index into search_loading; an index outside the array
            // or a missing context gives the fallback text.
            array.getOrNull(animation.animatedValue as Int)
        } ?: "(.  )"
    }
}
