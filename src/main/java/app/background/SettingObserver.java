/*
 * Callback run with a background setting that both saves it and passes it on. A new
 * SaveSettingCoroutine goes to b_2.k0 under the view model's scope, and the same setting goes
 * straight to the main view model's updateBackgroundSetting.
 */
package app.background;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting;
import jp.co.talvaza.activity.ui.my_books_background_setting.MyBooksBackgroundSettingFragment;
import app.main.MainViewModel;
import scope.ViewModelScopeProvider;

public final class SettingObserver extends Lambda implements Function1 {
    public final SettingViewModel viewModel;
    public final MyBooksBackgroundSettingFragment settingFragment;

    public SettingObserver(SettingViewModel viewModel, MyBooksBackgroundSettingFragment settingFragment) {
        super(1);
        this.viewModel = viewModel;
        this.settingFragment = settingFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast fails for anything other than a MyBooksBackgroundSetting or null.
        MyBooksBackgroundSetting setting = (MyBooksBackgroundSetting) obj;
        SettingViewModel settingViewModel = this.viewModel;
        // The save is wrapped in a coroutine object passed to b_2.k0, whereas the update of the
        // main view model that follows is a direct call.
        androidx.emoji2.text.b_2.k0(ViewModelScopeProvider.viewModelScope(settingViewModel), null, null, new SaveSettingCoroutine(settingViewModel, setting, null), 3);
        int initialValue = MyBooksBackgroundSettingFragment.INITIAL_VALUE;
        ((MainViewModel) this.settingFragment.bottomSheetViewModel.getValue()).updateBackgroundSetting(setting);
        return Unit.INSTANCE;
    }
}
