/*
 * One reading-mode choice, shown as a radio-button row in a Groupie list. The item holds a
 * RadioButtonData, which pairs the ReadingModeSetting with whether the row is the last in its
 * group, plus a view model for selection. bind hands both to the layout binding together with the
 * lifecycle owner, so selection LiveData can drive the row. Equality of the data object is
 * value-based over both fields.
 */
package app.zensatec;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.databinding.RadioItemBinding;

import com.xwray.groupie.viewbinding.BindableItem;


import kotlin.jvm.internal.Intrinsics;


import jp.co.talvaza.activity.R;

import jp.co.talvaza.activity.ui.pdf_setting.ReadingModeSetting;

/**
 * ラジオボタン選択要素
 */
public final class RadioButtonItem extends BindableItem<RadioItemBinding> {

    /**
     * onSelected reports a choice; observeSelected provides each setting's selected state as
     * LiveData.
     */
    public interface RadioViewModel {
        void onSelected(ReadingModeSetting item);

        LiveData<Boolean> observeSelected(ReadingModeSetting item);
    }

    /**
     * データの内容
     * @param configuration 設定項目
     * @param isLastRow ラジオボタングループ内の最終要素
     */
    public static final class RadioButtonData {
        public final ReadingModeSetting configuration;
        /**
         * Marks the final row of its radio group, so the layout can treat it differently from the
         * rows above it.
         */
        public final boolean isLastRow;

        public RadioButtonData(ReadingModeSetting configuration, boolean isLastRow) {
            Intrinsics.checkNotNullParameter(configuration, "configuration");
            this.configuration = configuration;
            this.isLastRow = isLastRow;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RadioButtonData)) {
                return false;
            }
            RadioButtonData data = (RadioButtonData) obj;
            // Two instances are equal only when both the setting and the last-row flag match.
            return Intrinsics.areEqual(this.configuration, data.configuration) && this.isLastRow == data.isLastRow;
        }

        @Override
        public final int hashCode() {
            // Example: a setting with hash 5 gives 155 on the last row and 155 elsewhere becomes
            // 156 only when isLastRow is true; that is, 5 * 31 = 155, plus 1 for a last row.
            return (configuration.hashCode() * 31) + (isLastRow ? 1 : 0);
        }

        @Override
        public final String toString() {
            return "Data(configuration=" + this.configuration + ", isLastRow=" + this.isLastRow + ")";
        }

    }

    public final RadioButtonData parent;

    public final RadioViewModel viewModel;

    public final LifecycleOwner lifecycleOwner;

    /**
     * Only viewModel is null-checked; parent and lifecycleOwner are stored as given.
     */
    public RadioButtonItem(
            RadioButtonData parent,
            RadioViewModel viewModel,
            LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.parent = parent;
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final int getLayout() {
        return R.layout.item_pdf_setting_radio_button;
    }

    @Override
    public final void bind(RadioItemBinding viewBinding, int position) {
        Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
        RadioItemBinding binding = (RadioItemBinding) viewBinding;
        // The view model goes in as itemModel and the row data as selectionModel. The layout can
        // then pair the two when it asks for or reports a selection.
        binding.setItemModel(viewModel);
        binding.setSelectionModel(parent);
        // Without an owner, LiveData expressions in the layout are not observed and the checked
        // state would not update.
        binding.setLifecycleOwner(lifecycleOwner);
        binding.executePendingBindings();
    }

    /**
     * Wraps a view inflated from the layout returned by getLayout.
     */
    @Override
    public final RadioItemBinding initializeViewBinding(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        RadioItemBinding binding = RadioItemBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");
        return binding;
    }

}
