/*
 * Reacts to a header's open-state LiveData. The first value only marks the header as initialized.
 * After that, true plays the back rotation and expands the header's group, and false plays the
 * forward rotation and collapses it. It works only on the HeaderItem and binding it was created
 * with.
 */
package app.zensatec;

import androidx.lifecycle.Observer;

import app.databinding.ItemArrowBinding;

import kotlin.jvm.internal.Intrinsics;

import com.xwray.groupie.ExpandableGroup;

/**
 * ヘッダーアイテムの開閉状態の監視
 */
public final class HeaderToggleObserver implements Observer {
    public final HeaderItem header;
    public final ItemArrowBinding binding;

    public HeaderToggleObserver(HeaderItem headerItem, ItemArrowBinding itemArrowBinding) {
        this.header = headerItem;
        this.binding = itemArrowBinding;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null value passes this cast but fails the null check before it is used.
        Boolean isOpen = (Boolean) obj;
        HeaderItem header = this.header;
        Intrinsics.checkNotNullParameter(header, "this$0");
        ItemArrowBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(binding, "$viewBinding");
        // Skips the value LiveData sends on registration, so the initial display does not animate
        // or change expansion.
        if (!header.initialized) {
            header.initialized = true;
            return;
        }
        Intrinsics.checkNotNullExpressionValue(isOpen, "isOpen");
        // Open: the arrow returns to 0 degrees and the group's children are shown.
        if (isOpen.booleanValue()) {
            binding.arrowImage.startAnimation(header.rotateBackAnimation);
            ExpandableGroup expandableGroup = header.expandableGroup;
            // Throws if the header was never given its group through setExpandableGroup.
            if (expandableGroup == null) {
                Intrinsics.throwUninitializedPropertyAccessException("expandableGroup");
                throw null;
            }
            expandableGroup.setExpanded(true);
            return;
        }
        // Closed: the arrow turns to -180 degrees and the group's children are hidden.
        binding.arrowImage.startAnimation(header.rotateForwardAnimation);
        ExpandableGroup expandableGroup2 = header.expandableGroup;
        if (expandableGroup2 != null) {
            expandableGroup2.setExpanded(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("expandableGroup");
            throw null;
        }
    }
}
