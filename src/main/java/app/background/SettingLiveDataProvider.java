/*
 * Exposes the mutable live data of the background setting; SettingViewModel implements it.
 */
package app.background;

import androidx.lifecycle.MutableLiveData;

import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting;

public interface SettingLiveDataProvider {
    MutableLiveData<MyBooksBackgroundSetting> getSettingLiveData();
}
