package app.background;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting;
import repository.SettingRepository;
import settings.BookSettingsHolder;

/**
 * Holds the setting being edited along with the repository used to save it; the live data starts
 * with no value.
 */
public final class SettingViewModel extends ViewModel implements SettingLiveDataProvider {
    public final BookSettingsHolder handle;
    public final SettingRepository repository;
    public final MutableLiveData<MyBooksBackgroundSetting> settingLiveData;

    public SettingViewModel(BookSettingsHolder handle, SettingRepository repository) {
        this.handle = handle;
        this.repository = repository;
        this.settingLiveData = new MutableLiveData<>();
    }

    @Override
    public final MutableLiveData<MyBooksBackgroundSetting> getSettingLiveData() {
        return this.settingLiveData;
    }

    /** Puts the stored background into the live data, which checks its row and draws the preview. */
    public final void loadSettings() {
        settingLiveData.setValue(handle.fetch());
    }

    /** Saves the chosen background, so My books draws its shelves on it. */
    public final void save(MyBooksBackgroundSetting setting) {
        repository.save(setting);
    }
}
