/*
 * Reads drawables from a view's styled attributes and applies them as relative compound drawables.
 * When attrIds lists start, top, end and bottom in that order, the array from obtainDrawables can
 * be passed straight to setDrawables.
 */
package ext

import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView

/**
 * Compound drawables of a TextView read from its layout attributes.
 */
object TextViewExt {
    /**
     * The drawables that the given attributes (for example android:drawableStart) name in attrs,
     * in the order of attrIds; null where an attribute is not set.
     */
    fun obtainDrawables(view: TextView, attrs: AttributeSet?, attrIds: IntArray, defStyleAttr: Int): Array<Drawable?> {
        // Style resource 0 leaves only attrs and defStyleAttr to supply values.
        val values = view.context.obtainStyledAttributes(attrs, attrIds, defStyleAttr, 0)
        try {
            return Array(attrIds.size) { values.getDrawable(it) }
        } finally {
            // Runs even when getDrawable throws, releasing the TypedArray as it must be after use.
            values.recycle()
        }
    }

    /**
     * Sets drawables (start, top, end, bottom; the ones left out stay empty) as the view's relative
     * compound drawables at their own size.
     */
    fun setDrawables(view: TextView, drawables: Array<Drawable?>) {
        // Positions missing from a shorter array become null, and entries past index 3 are
        // ignored.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(
            drawables.getOrNull(0), drawables.getOrNull(1), drawables.getOrNull(2), drawables.getOrNull(3)
        )
    }
}
