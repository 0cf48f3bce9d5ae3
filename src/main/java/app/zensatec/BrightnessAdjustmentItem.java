/*
 * Shows the brightness slider row as a Groupie item. bind gives the layout's binding the view
 * model, which serves as the slider listener, and the lifecycle owner. The brightness LiveData can
 * then be observed against that owner.
 */
package app.zensatec;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.cover.SliderValueListener;

import app.databinding.SliderBinding;

import com.xwray.groupie.viewbinding.BindableItem;

import kotlin.jvm.internal.Intrinsics;

import jp.co.talvaza.activity.R;

/**
 * 輝度の調整
 */
public final class BrightnessAdjustmentItem extends BindableItem<SliderBinding> {

    // 輝度の設定
    public interface BrightnessViewModel extends SliderValueListener {
        /**
         * The current brightness as LiveData, so it can be observed for as long as the bound
         * lifecycle owner is active.
         */
        LiveData<Float> getBrightness();
    }

    public final BrightnessViewModel viewModel;

    // ViewModelを監視
    public final LifecycleOwner lifecycleOwner;

    public BrightnessAdjustmentItem(
            BrightnessViewModel viewModel,
            LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
        // The owner is not null-checked; data binding does not observe LiveData while its
        // lifecycle owner is null.
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final int getLayout() {
        return R.layout.item_pdf_setting_brightness_adjustment;
    }

    @Override
    public final void bind(SliderBinding viewBinding, int position) {
        Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
        SliderBinding binding = (SliderBinding) viewBinding;
        binding.setListener(viewModel);
        binding.setLifecycleOwner(lifecycleOwner);
        // Applies the new variables at once, so a recycled row shows this item's state before it
        // is drawn rather than on the next frame.
        binding.executePendingBindings();
    }

    @Override
    public final SliderBinding initializeViewBinding(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Binds to an already-inflated view of the layout returned by getLayout.
        SliderBinding binding = SliderBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");
        return binding;
    }
}
