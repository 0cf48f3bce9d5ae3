/*
 * One PDF editing tool, shown as a checkable row in a Groupie list. ToolData pairs the PDFToolItem
 * with a last-row flag and has value-based equality over both. bind passes the view model and that
 * data to the layout binding along with the lifecycle owner, so the checked-state LiveData can
 * update the row.
 */
package app.zensatec;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.databinding.ChoiceBinding;

import com.xwray.groupie.viewbinding.BindableItem;


import kotlin.jvm.internal.Intrinsics;


import jp.co.talvaza.activity.R;

import jp.co.talvaza.activity.ui.pdf_setting.PDFToolItem;

/**
 * PDFの編集機能の表示と選択
 */
public final class ToolItem extends BindableItem<ChoiceBinding> {

    /**
     * observeChecked provides each tool's checked state; onChecked reports a toggle of that tool.
     */
    public interface ToolViewModel {
        LiveData<Boolean> observeChecked(PDFToolItem item);

        void onChecked(PDFToolItem item);
    }

    /**
     * データの内容
     * @param configuration 設定項目
     * @param isLastRow 最終行かどうか
     */
    public static final class ToolData {
        public final PDFToolItem configuration;
        public final boolean isLastRow;

        /**
         * The configuration is not null-checked here, unlike the radio row's data.
         */
        public ToolData(PDFToolItem configuration, boolean isLastRow) {
            this.configuration = configuration;
            this.isLastRow = isLastRow;
        }

        /**
         * For rows that are not last in their group.
         */
        public ToolData(PDFToolItem configuration) {
            this.configuration = configuration;
            this.isLastRow = false;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ToolData)) {
                return false;
            }
            ToolData data = (ToolData) obj;
            // Matches only when both the tool and the last-row flag are equal.
            return Intrinsics.areEqual(this.configuration, data.configuration) && this.isLastRow == data.isLastRow;
        }

        @Override
        public final int hashCode() {
            // Example: a tool hashing to 2 gives 2 * 31 = 62 on an inner row and 63 on the last
            // row.
            return (configuration.hashCode() * 31) + (isLastRow ? 1 : 0);
        }

        @Override
        public final String toString() {
            return "Data(configuration=" + this.configuration + ", isLastRow=" + this.isLastRow + ")";
        }

    }

    public final ToolData parent;

    public final ToolViewModel viewModel;

    public final LifecycleOwner lifecycleOwner;

    /**
     * Only viewModel is null-checked; parent and lifecycleOwner may arrive as null.
     */
    public ToolItem(
            ToolData parent,
            ToolViewModel viewModel,
            LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.parent = parent;
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final int getLayout() {
        return R.layout.item_pdf_setting_tool;
    }

    @Override
    public final void bind(ChoiceBinding viewBinding, int position) {
        Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
        ChoiceBinding binding = (ChoiceBinding) viewBinding;
        // The layout receives the view model as viewModel and the row's ToolData as listener. The
        // owner set next lets LiveData in those expressions be observed.
        binding.setViewModel(viewModel);
        binding.setListener(parent);
        binding.setLifecycleOwner(lifecycleOwner);
        // Applies the variables now, so a recycled row does not briefly show the previous tool.
        binding.executePendingBindings();
    }

    @Override
    public final ChoiceBinding initializeViewBinding(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Binds to an existing view inflated from the layout returned by getLayout.
        ChoiceBinding binding = ChoiceBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");
        return binding;
    }

}
