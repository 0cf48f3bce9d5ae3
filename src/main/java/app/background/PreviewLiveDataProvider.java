/*
 * Exposes the mutable live data that holds the background setting; PreviewViewModel implements it.
 */
package app.background;

import androidx.lifecycle.MutableLiveData;

import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting;

public interface PreviewLiveDataProvider {
    MutableLiveData<MyBooksBackgroundSetting> getSettingLiveData();
}
