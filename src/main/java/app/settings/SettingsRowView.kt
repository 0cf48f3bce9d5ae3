/*
 * Base view for settings rows: the constructor inflates the subclass's layout, then reads the
 * rowTitle attribute into the title view.
 */
package app.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import jp.co.talvaza.activity.R

/**
 * Base of the settings screen's rows: each variant inflates its own layout when the row is made;
 * the base shows the row's title (attribute rowTitle) and its checked state, which marks the row
 * whose screen is open in the tablet side panel.
 */
abstract class SettingsRowView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    init {
        // Runs before the subclass's own initializers, so inflateLayout must not rely on the
        // subclass's properties.
        inflateLayout()
        val values = context.obtainStyledAttributes(attrs, R.styleable.SettingsRowView)
        findViewById<TextView>(R.id.settings_row_title)?.text = values.getText(R.styleable.SettingsRowView_rowTitle)
        // A TypedArray must be recycled once read.
        values.recycle()
    }

    abstract fun inflateLayout()

    fun setChecked(checked: Boolean) {
        isActivated = checked
    }
}
