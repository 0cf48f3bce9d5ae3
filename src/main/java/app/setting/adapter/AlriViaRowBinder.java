/*
 * Groupie list item for one row of the design setting list. It inflates item_design_setting_row
 * and creates its generated binding. On each bind it hands the binding this row's AlriViaUiModel
 * and a SettingListener, then flushes so the row shows the model at once. SettingListener reports
 * a chosen ThemeMode through onSettingSelected.
 */
package app.setting.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import com.xwray.groupie.viewbinding.BindableItem;

import app.databinding.AlriViaBindingBase;

import alrivia.AlriViaController;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.design_setting.model.AlriViaUiModel;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import app.settings.proto.AlriVia;

public final class AlriViaRowBinder extends BindableItem<ViewBinding> {
   @NotNull
   public final AlriViaUiModel uiModel;
   @NotNull
   public final SettingListener listener;

   public AlriViaRowBinder(@NotNull AlriViaUiModel uiModel, @NotNull AlriViaController listener) {
      Intrinsics.checkNotNullParameter(uiModel, "uiModel");
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.uiModel = uiModel;
      // The controller is stored in a SettingListener field, so AlriViaController must implement
      // that interface for this assignment to be valid Java.
      this.listener = listener;
   }

   @Override
   public final int getLayout() {
      return R.layout.item_design_setting_row;
   }

   @Override
   public final void bind(@NotNull ViewBinding viewBinding, int position) {
      Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
      AlriViaBindingBase binding = (AlriViaBindingBase)viewBinding;
      // Model and listener are set on every bind because a recycled view may still hold an earlier
      // row's values.
      binding.setModel(this.uiModel);
      binding.setListener(this.listener);
      binding.executePendingBindings();
   }

   @Override
   @NotNull
   public final ViewBinding initializeViewBinding(@NotNull View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      AlriViaBindingBase binding = (AlriViaBindingBase)androidx.databinding.DataBindingUtil.bind(view);
      Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");
      return binding;
   }

   /**
    * Callback that the row binding can call with the theme mode that was selected.
    */
   public interface SettingListener {
      void onSettingSelected(@NotNull AlriVia.ThemeMode item);
   }
}
