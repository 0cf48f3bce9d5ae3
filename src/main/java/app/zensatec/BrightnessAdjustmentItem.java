package app.zensatec;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.g0_2;

import app.cover.SliderValueListener;

import app.databinding.SliderBinding;

import app.zensatec.flow.AudioPlayViewModel;

import binder.Holder;

import internal.Intrinsics;

import holder.ViewBinder;

import jp.co.talvaza.activity.R;

/**
 * 輝度の調整
 */
public final class BrightnessAdjustmentItem extends ViewBinder {

    // 輝度の設定
    public interface BrightnessViewModel extends SliderValueListener {
        g0_2 getBrightness();
    }

    /**
     * Holds the view model only through the slider interface, which is all the layout binding
     * needs.
     */
    public final BrightnessViewModel viewModel;

    // ViewModelを監視
    public final LifecycleOwner lifecycleOwner;

    /**
     * The lifecycle owner is not null-checked; it is passed straight to the binding so the slider
     * can observe LiveData.
     */
    public BrightnessAdjustmentItem(
            AudioPlayViewModel viewModel,
            LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_pdf_setting_brightness_adjustment;
    }

    @Override
    public final void bindViewBinding(Holder viewBinding, int position) {
        Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
        SliderBinding binding = (SliderBinding) viewBinding;
        binding.setListener(viewModel);
        binding.setLifecycleOwner(lifecycleOwner);
        // Runs pending bindings immediately so the slider shows current values before the next
        // frame.
        binding.s();
    }

    @Override
    public final Holder createHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Binds an already inflated view to the brightness layout; the cast assumes this layout
        // generates SliderBinding.
        SliderBinding binding = (SliderBinding) ViewDataBinding.j(R.layout.item_pdf_setting_brightness_adjustment, view, null);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");
        return binding;
    }
}
