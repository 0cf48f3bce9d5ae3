/*
 * Text reader view model surface: monochrome and speech status accessors, a speak call taking a
 * TextToSpeech and an id, and mode and rate setters.
 */
package app.ui.textreader;

import android.speech.tts.TextToSpeech;

import androidx.lifecycle.g0_2;

import jp.co.talvaza.activity.data.book.entity.BookSetting;

public interface TextReaderViewModelContract {
    g0_2 getMonoChrome();
    g0_2 getSpeechStatus();
    void speak(TextToSpeech textToSpeech, String id);
    void setMonochromeMode(BookSetting.MonochromeMode monochromeMode);
    void setSpeechRate(float currentRate);
}
