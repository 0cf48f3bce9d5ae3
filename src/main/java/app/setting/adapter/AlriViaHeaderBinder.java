/*
 * Groupie list item for the header of a settings screen. Its three overrides switch on kind in the
 * same way, so the inflated layout always matches the binding class it is cast to: kind 0 pairs
 * item_design_setting_header with CaptionBindingBase, and any other value pairs the language
 * header layout with ItemLanguageSettingHeaderBinding. Nothing is bound to the header; bind only
 * flushes pending bindings.
 */
package app.setting.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import com.xwray.groupie.viewbinding.BindableItem;

import app.databinding.CaptionBindingBase;
import databinding.ItemLanguageSettingHeaderBinding;

import jp.co.talvaza.activity.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

// kind 0 is the design setting header, any other value the language setting header
public final class AlriViaHeaderBinder extends BindableItem<ViewBinding> {
   /**
    * The value is fixed at construction, so every bind of this item follows the same branch as the
    * layout that was inflated for it.
    */
   public final int kind;

   public AlriViaHeaderBinder(int kind) {
      this.kind = kind;
   }

   @Override
   public final int getLayout() {
      switch (this.kind) {
         case 0:
            return R.layout.item_design_setting_header;
         default:
            return R.layout.item_language_setting_header;
      }
   }

   @Override
   public final void bind(@NotNull ViewBinding viewBinding, int position) {
      Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
      switch (this.kind) {
         case 0: {
            CaptionBindingBase binding = (CaptionBindingBase)viewBinding;
            // Executing pending bindings now, rather than on the next frame, means the header is
            // complete in the first frame that shows it.
            binding.executePendingBindings();
            return;
         }
         default: {
            ItemLanguageSettingHeaderBinding binding = (ItemLanguageSettingHeaderBinding)viewBinding;
            binding.executePendingBindings();
            return;
         }
      }
   }

   @Override
   @NotNull
   public final ViewBinding initializeViewBinding(@NotNull View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      switch (this.kind) {
         case 0: {
            // Casting to the same type that bind casts to keeps the two methods consistent; a
            // mismatch would throw ClassCastException in bind.
            CaptionBindingBase binding = (CaptionBindingBase)androidx.databinding.DataBindingUtil.bind(view);
            Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");
            return binding;
         }
         default: {
            ItemLanguageSettingHeaderBinding binding = (ItemLanguageSettingHeaderBinding)androidx.databinding.DataBindingUtil.bind(view);
            Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");
            return binding;
         }
      }
   }
}
