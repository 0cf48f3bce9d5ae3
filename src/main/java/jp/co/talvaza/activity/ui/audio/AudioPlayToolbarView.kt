/*
 * Toolbar that hosts a data-bound layout whose binding is inflated into it lazily, so the first
 * setter call inflates it; setListener hands a ToolbarListener to the binding's viewModel
 * variable, and setLifecycleOwner lets the binding observe lifecycle-aware data.
 */
package jp.co.talvaza.activity.ui.audio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import app.databinding.AudioPlayToolbarBinding

class AudioPlayToolbarView(context: Context, attrs: AttributeSet?) : Toolbar(context, attrs, 0) {

    interface ToolbarListener {
        fun onAction()
    }

    private val binding: AudioPlayToolbarBinding by lazy {
        AudioPlayToolbarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        binding.lifecycleOwner = lifecycleOwner
    }

    fun setListener(viewModel: ToolbarListener) {
        binding.viewModel = viewModel
    }

}
