/*
 * A text view that, when it is constructed, reads drawables from its XML attributes through
 * TextViewExt and applies them to itself.
 */
package jp.co.talvaza.activity.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ext.TextViewExt
import app.di.AttrIds

class TextViewWithDrawable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : AppCompatTextView(context, attrs) {
    init {
        TextViewExt.setDrawables(this, TextViewExt.obtainDrawables(this, attrs, AttrIds.androidAttr, 0))
    }
}
