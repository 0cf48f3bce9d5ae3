/*
 * Header row of an expandable settings section. Each bind subscribes a HeaderToggleObserver to the
 * view model's open state for this header's configuration, and unbind removes that subscription.
 * On changes, the observer rotates the arrow and expands or collapses the ExpandableGroup passed
 * in through setExpandableGroup. The two rotation animations and the initialized flag live here so
 * the observer can share them.
 */
package app.zensatec;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.databinding.ItemArrowBinding;

import com.xwray.groupie.viewbinding.BindableItem;
import com.xwray.groupie.viewbinding.GroupieViewHolder;

import kotlin.jvm.internal.Intrinsics;

import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.ExpandableItem;

import jp.co.talvaza.activity.R;

import jp.co.talvaza.activity.ui.pdf_setting.ZensaTecItem;

/**
 * ヘッダー要素
 */
public final class HeaderItem extends BindableItem<ItemArrowBinding> implements ExpandableItem {

    /**
     * observeOpen supplies the open state per configuration. The view model is also handed to the
     * layout as its listener.
     */
    public interface HeaderViewModel {
        LiveData<Boolean> observeOpen(ZensaTecItem item);

        void toggle(ZensaTecItem item);
    }

    /**
     * ユーザ設定項目
     * @param configuration PDFの設定の種類
     */
    public static final class ConfigHolder {
        /**
         * The only field, so it alone decides equals and hashCode.
         */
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
    /**
     * Rotates the arrow from 0 to -180 degrees when the group collapses; rotateBackAnimation
     * returns it to 0 when it opens.
     */
    public final RotateAnimation rotateForwardAnimation;
    public final RotateAnimation rotateBackAnimation;

    /**
     * Set to true by HeaderToggleObserver on the first value it receives and never cleared here.
     * Only that first value, across all binds of this item, skips the animation.
     */
    public boolean initialized;

    /**
     * The current subscription is kept so the next bind or unbind can remove exactly this
     * observer.
     */
    private LiveData<Boolean> openLiveData;
    private HeaderToggleObserver openObserver;

    public HeaderItem(
            ConfigHolder parent,
            HeaderViewModel viewModel,
            LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.parent = parent;
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycleOwner;

        // Pivot type 1 is RELATIVE_TO_SELF, so 0.5f, 0.5f turns the arrow about its own center.
        // Fill-after keeps the final angle once the 300 ms run ends.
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
    public final int getLayout() {
        return R.layout.item_pdf_setting_header;
    }

    @Override
    public final void bind(ItemArrowBinding viewBinding, int position) {
        Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
        ItemArrowBinding binding = (ItemArrowBinding) viewBinding;

        HeaderViewModel viewModel = this.viewModel;
        binding.setListener(viewModel);
        binding.setItem(parent);
        binding.executePendingBindings();

        // Each bind replaces the previous observer with one tied to the lifecycle owner, with this
        // item's open state as the source.
        removeOpenObserver();
        openLiveData = viewModel.observeOpen(parent.configuration);
        openObserver = new HeaderToggleObserver(this, binding);
        // LiveData sends its current value on registration once the owner is at least STARTED.
        // That first value is the one the observer skips.
        openLiveData.observe(lifecycleOwner, openObserver);
    }

    @Override
    public void unbind(GroupieViewHolder<ItemArrowBinding> viewHolder) {
        removeOpenObserver();
        // The observer is dropped before the base class releases the view holder, so no callback
        // reaches a binding that has been given up.
        super.unbind(viewHolder);
    }

    /**
     * Can be called any number of times; with nothing registered, it only resets the fields to
     * null.
     */
    private void removeOpenObserver() {
        if (openLiveData != null && openObserver != null) {
            openLiveData.removeObserver(openObserver);
        }
        openLiveData = null;
        openObserver = null;
    }

    @Override
    public final ItemArrowBinding initializeViewBinding(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // DataBindingUtil.bind returns null for a view that is not a data-binding layout, and the
        // check below then throws.
        ItemArrowBinding binding = (ItemArrowBinding) DataBindingUtil.bind(view);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");
        return binding;
    }

    @Override
    public final void setExpandableGroup(ExpandableGroup expandableGroup) {
        Intrinsics.checkNotNullParameter(expandableGroup, "onToggleListener");
        this.expandableGroup = expandableGroup;
        // Each group starts expanded. This matches the arrow at 0 degrees, the angle that opening
        // returns it to.
        expandableGroup.setExpanded(true);
    }
}
