/*
 * A single guard around ImageView.setImageResource for optional drawable ids.
 */
package image

import android.widget.ImageView

/** Shows the drawable [resId] (0 leaves the image as it is). */
fun ImageView.setImageRes(resId: Int) {
    if (resId != 0) setImageResource(resId)
}
