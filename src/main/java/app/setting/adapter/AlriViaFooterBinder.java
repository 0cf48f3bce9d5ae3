/*
 * Groupie list item for the footer of a settings screen. getLayout, initializeViewBinding and bind
 * each switch on the same kind value, so the inflated layout and the binding class it is cast to
 * always match: kind 0 pairs item_design_setting_footer with CaptionBinding3, and any other value
 * pairs the language footer layout with ItemLanguageSettingFooterBinding. bind sets no model and
 * only flushes pending bindings.
 */
package app.setting.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import com.xwray.groupie.viewbinding.BindableItem;

import app.databinding.CaptionBinding3;
import databinding.ItemLanguageSettingFooterBinding;

import jp.co.talvaza.activity.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

// kind 0 is the design setting footer, any other value the language setting footer
public final class AlriViaFooterBinder extends BindableItem<ViewBinding> {
   /**
    * The value is fixed at construction, so a given item always inflates and binds the same
    * layout; any value other than 0 falls into the default branch.
    */
   public final int kind;

   public AlriViaFooterBinder(int kind) {
      this.kind = kind;
   }

   @Override
   public final int getLayout() {
      switch (this.kind) {
         case 0:
            return R.layout.item_design_setting_footer;
         default:
            return R.layout.item_language_setting_footer;
      }
   }

   @Override
   public final void bind(@NotNull ViewBinding viewBinding, int position) {
      Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
      switch (this.kind) {
         case 0: {
            CaptionBinding3 binding = (CaptionBinding3)viewBinding;
            // Runs pending data-binding work immediately instead of waiting for the next frame, so
            // the footer is complete when it is first shown.
            binding.executePendingBindings();
            return;
         }
         default: {
            ItemLanguageSettingFooterBinding binding = (ItemLanguageSettingFooterBinding)viewBinding;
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
            // The null check makes a null result from DataBindingUtil.bind fail here, before a
            // null binding can reach Groupie and fail later in bind.
            CaptionBinding3 binding = (CaptionBinding3)androidx.databinding.DataBindingUtil.bind(view);
            Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");
            return binding;
         }
         default: {
            ItemLanguageSettingFooterBinding binding = (ItemLanguageSettingFooterBinding)androidx.databinding.DataBindingUtil.bind(view);
            Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");
            return binding;
         }
      }
   }
}
