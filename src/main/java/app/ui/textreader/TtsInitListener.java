/*
 * TextToSpeech init listener that ignores the status, treating success and failure alike.
 */
package app.ui.textreader;

import android.speech.tts.TextToSpeech;

public final class TtsInitListener implements TextToSpeech.OnInitListener {

    @Override
    public final void onInit(int status) {
    }
}
