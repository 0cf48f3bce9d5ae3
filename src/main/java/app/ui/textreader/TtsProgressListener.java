package app.ui.textreader;

import android.speech.tts.UtteranceProgressListener;

// 音声が出力が終了時　bool値を出力
public final class TtsProgressListener extends UtteranceProgressListener {

    public final ud.d_2<Boolean> completionSink;

    public TtsProgressListener(ud.h_2 completionSink) {
        super();
        this.completionSink = completionSink;
    }

    @Override
    public final void onDone(String utteranceId) {
        completionSink.n(true);
    }

    @Override
    public final void onError(String utteranceId) {
        completionSink.n(false);
    }

    @Override
    public final void onStart(String utteranceId) {}
}
