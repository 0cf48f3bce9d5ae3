package app.zensatec;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.g0_2;

import app.databinding.ItemArrowBinding;

import app.zensatec.flow.AudioPlayViewModel;

import binder.Holder;

import internal.Intrinsics;

import expandable.ExpandableGroup;
import expandable.ExpandableListener;

import holder.ViewBinder;

import jp.co.talvaza.activity.R;

import jp.co.talvaza.activity.ui.pdf_setting.ZensaTecItem;

/**
 * ヘッダー要素
 */
public final class HeaderItem extends ViewBinder implements ExpandableListener {

    public interface HeaderViewModel {
        g0_2 observeOpen(ZensaTecItem item);

        void toggle(ZensaTecItem item);
    }

    /**
     * ユーザ設定項目
     * @param configuration PDFの設定の種類
     */
    public static final class ConfigHolder {
        public final ZensaTecItem configuration;

        public ConfigHolder(ZensaTecItem configuration) {
            this.configuration = configuration;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ConfigHolder)) {
                return false;
            }
            ConfigHolder other = (ConfigHolder) obj;
            return Intrinsics.areEqual(this.configuration, other.configuration);
        }

        @Override
        public final int hashCode() {
            // Hashing and equality depend only on the setting kind, so two holders for the same
            // setting are equal.
            return this.configuration.hashCode();
        }

        @Override
        public final String toString() {
            return "Data(configuration=" + this.configuration + ")";
        }

    }

    public final ConfigHolder parent;
    public final HeaderViewModel viewModel;
    public final LifecycleOwner lifecycleOwner;

    // 開閉アニメーション
    public ExpandableGroup expandableGroup;
    public final RotateAnimation rotateForwardAnimation;
    public final RotateAnimation rotateBackAnimation;

    /**
     * Set by HeaderToggleObserver after the first LiveData emission; it is never reset, so
     * re-binding the same item animates on the first value.
     */
    public boolean initialized;

    public HeaderItem(
            ConfigHolder parent,
            AudioPlayViewModel viewModel,
            LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.parent = parent;
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycleOwner;

        // Rotates about the view's centre (relative 0.5, 0.5) to -180 degrees over 300 ms, and
        // fillAfter keeps the arrow in its end position.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, -180.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(300L);
        this.rotateForwardAnimation = rotateAnimation;

        RotateAnimation rotateAnimation2 = new RotateAnimation(-180.0f, 0.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation2.setFillAfter(true);
        rotateAnimation2.setInterpolator(new LinearInterpolator());
        rotateAnimation2.setDuration(300L);
        this.rotateBackAnimation = rotateAnimation2;

    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_pdf_setting_header;
    }

    @Override
    public final void bindViewBinding(Holder viewBinding, int position) {
        Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
        ItemArrowBinding binding = (ItemArrowBinding) viewBinding;

        HeaderViewModel viewModel = this.viewModel;
        binding.setListener(viewModel);
        binding.setItem(parent);
        binding.s();

        // Every bind adds a new observer tied to the lifecycle owner, with this item's open state
        // as the source.
        viewModel.observeOpen(parent.configuration).observe(lifecycleOwner, new HeaderToggleObserver(this, binding));
    }

    @Override
    public final Holder createHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        ItemArrowBinding binding = (ItemArrowBinding) ViewDataBinding.j(R.layout.item_pdf_setting_header, view, null);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");
        return binding;
    }

    @Override
    public final void attach(ExpandableGroup expandableGroup) {
        Intrinsics.checkNotNullParameter(expandableGroup, "onToggleListener");
        this.expandableGroup = expandableGroup;
        expandableGroup.setExpanded(true);
    }
}
