package app.main;

import androidx.lifecycle.LiveData;

import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting;

import navigation.Destination;

/**
 * View model contract for the main screen. openScreen takes the Destination chosen in the drawer.
 */
public interface MainViewModel {
    void setTitleRes(int i);

    LiveData getSettingLiveData();
    LiveData getBookLiveData();
    LiveData getTitleLiveData();

    void clearSelection();

    void openScreen(Destination destination);
    void applyBackground(MyBooksBackgroundSetting myBooksBackgroundSetting);

    void reload();
    void refresh();
}
