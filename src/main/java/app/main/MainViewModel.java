package app.main;

import androidx.lifecycle.MutableLiveData;
import app.pdf2.Event;
import java.util.List;
import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting;
import navigation.Destination;

/**
 * View model contract for the main screen. openScreen takes the Destination chosen in the drawer.
 */
public interface MainViewModel {
    MutableLiveData<List<BookWithDownload>> getBooks();

    /** The screen to navigate to, once: a new Event each time, so a re-made main screen does not go there again. */
    MutableLiveData<Event<Destination>> getConfig();

    MutableLiveData<MyBooksBackgroundSetting> getBackgroundSettingLiveData();

    void refreshJumpHistory();

    void loadSampleBooks(int limit);

    void setBackgroundSetting(MyBooksBackgroundSetting setting);

    void reversesCoverOrientation();

    void reversesNoSettingCoverOrientation();

    void setConfig(Destination config);

    /** The screen chosen in the drawer; MainActivity navigates to it. */
    default void openScreen(Destination destination) {
        setConfig(destination);
    }

    /** A screen asked for from another screen (the settings rows). */
    default void navigate(Destination destination) {
        setConfig(destination);
    }
}
