/*
 * View model for the preview that keeps the background setting in live data and can refill it from
 * the settings holder.
 */
package app.background;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting;
import settings.BookSettingsHolder;

public final class PreviewViewModel extends ViewModel implements PreviewLiveDataProvider {
    public final BookSettingsHolder handle;
    public final MutableLiveData<MyBooksBackgroundSetting> settingLiveData;

    public PreviewViewModel(BookSettingsHolder handle) {
        this.handle = handle;
        this.settingLiveData = new MutableLiveData<>();
    }

    @Override
    public final MutableLiveData<MyBooksBackgroundSetting> getSettingLiveData() {
        return this.settingLiveData;
    }

    /** Puts the stored background into the live data, which the preview draws. */
    public final void observeSettings() {
        // setValue must run on the main thread and notifies active observers; the holder is read
        // anew on every call.
        settingLiveData.setValue(handle.fetch());
    }
}
