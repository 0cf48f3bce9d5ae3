/*
 * Callback run with a chosen background setting. It first hands a SaveSettingCoroutine for that
 * setting to b_2.k0 under the setting view model's scope. It then hands a SettingAnimateCoroutine
 * for the fragment and its bottom sheet behavior under the fragment's lifecycle scope. Both
 * coroutine objects are new on each call.
 */
package app.background;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting;
import jp.co.talvaza.activity.ui.my_books_background_setting.MyBooksBackgroundPreviewView;
import jp.co.talvaza.activity.ui.my_books_background_setting.MyBooksBackgroundSettingFragment;
import scope.ViewModelScopeProvider;
import util.CollectionsUtil;

public final class SettingBehaviorObserver extends Lambda implements Function1 {
    public final SettingViewModel viewModel;
    public final MyBooksBackgroundSettingFragment settingFragment;
    public final BottomSheetBehavior<MyBooksBackgroundPreviewView> behavior;

    public SettingBehaviorObserver(SettingViewModel viewModel, MyBooksBackgroundSettingFragment settingFragment,
            BottomSheetBehavior<MyBooksBackgroundPreviewView> behavior) {
        super(1);
        this.viewModel = viewModel;
        this.settingFragment = settingFragment;
        this.behavior = behavior;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument other than a MyBooksBackgroundSetting or null fails this cast before
        // anything is handed off.
        MyBooksBackgroundSetting setting = (MyBooksBackgroundSetting) obj;
        SettingViewModel settingViewModel = this.viewModel;
        // Uses the scope from ViewModelScopeProvider for the view model, while the animation below
        // uses the fragment's lifecycle scope.
        androidx.emoji2.text.b_2.k0(ViewModelScopeProvider.viewModelScope(settingViewModel), null, null, new SaveSettingCoroutine(settingViewModel, setting, null), 3);
        MyBooksBackgroundSettingFragment fragment = this.settingFragment;
        androidx.emoji2.text.b_2.k0(CollectionsUtil.lifecycleScope(fragment), null, null, new SettingAnimateCoroutine(fragment, this.behavior, null), 3);
        return Unit.INSTANCE;
    }
}
