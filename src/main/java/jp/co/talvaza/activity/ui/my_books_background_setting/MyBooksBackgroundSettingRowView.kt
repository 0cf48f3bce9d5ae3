/*
 * One selectable row in the background list, made of an image, a label and a radio button. Three
 * binding adapters together give the row two-way data binding. bindChecked stores the setting the
 * row stands for and checks the radio only when it is the focused one. A tap on the row fires
 * selectedChanged, and the inverse adapter then answers with the row's stored setting, which
 * becomes the new focused value.
 */
package jp.co.talvaza.activity.ui.my_books_background_setting

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.google.android.material.radiobutton.MaterialRadioButton
import app.databinding.ShelfRadioBinding
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting

class MyBooksBackgroundSettingRowView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    /**
     * Assigned in init, so every accessor below can rely on it once construction finishes.
     */
    private lateinit var binding: ShelfRadioBinding

    init {
        binding = ShelfRadioBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Set only by bindChecked; selectedSetting reads it, so a tap before the first binding would
     * throw for an uninitialized lateinit.
     */
    lateinit var myBooksBackgroundSetting: MyBooksBackgroundSetting

    private val image: ImageView
        get() = binding.imageView

    var shelfImage: Drawable
        get() = image.drawable
        set(value) {
            image.setImageDrawable(value)
        }

    private val label: TextView
        get() = binding.textView

    var shelfLabel: CharSequence
        get() = label.text
        set(value) {
            label.text = value
        }

    val radio: MaterialRadioButton
        get() = binding.radioButton

    companion object {
        @JvmStatic
        @BindingAdapter("focusedMyBooksBackgroundSetting", "myBooksBackgroundSetting")
        fun MyBooksBackgroundSettingRowView.bindChecked(
            focusedMyBooksBackgroundSetting: MyBooksBackgroundSetting,
            myBooksBackgroundSetting: MyBooksBackgroundSetting
        ) {
            this.myBooksBackgroundSetting = myBooksBackgroundSetting
            // Compares identity, not equality, so a row is checked only when both attributes hold
            // the very same object. An equal but distinct instance leaves it unchecked.
            if (focusedMyBooksBackgroundSetting === myBooksBackgroundSetting) {
                radio.isChecked = true
            } else {
                radio.isChecked = false
            }
        }

        @JvmStatic
        @BindingAdapter("selectedChanged", requireAll = false)
        fun MyBooksBackgroundSettingRowView.bindOnSelectedChanged(attrChanged: InverseBindingListener) {
            // Replaces any click listener set on the row before, and hands every tap to data
            // binding, which then reads selectedSetting.
            setOnClickListener {
                attrChanged.onChange()
            }
        }

        /** The background a tapped row stands for: what the two-way binding writes back on "selectedChanged". */
        @JvmStatic
        @InverseBindingAdapter(attribute = "focusedMyBooksBackgroundSetting", event = "selectedChanged")
        fun MyBooksBackgroundSettingRowView.selectedSetting(): MyBooksBackgroundSetting = myBooksBackgroundSetting
    }
}
