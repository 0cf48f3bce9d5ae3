/*
 * Resumes completionSink with the outcome of speech, true when it finishes and false on error, so
 * a suspended caller can await that result.
 */
package app.ui.textreader;

import android.speech.tts.UtteranceProgressListener;

// 音声が出力が終了時　bool値を出力
public final class TtsProgressListener extends UtteranceProgressListener {

    public final kotlin.coroutines.Continuation<Boolean> completionSink;

    public TtsProgressListener(kotlin.coroutines.Continuation<Boolean> completionSink) {
        super();
        this.completionSink = completionSink;
    }

    @Override
    public final void onDone(String utteranceId) {
        completionSink.resumeWith(true);
    }

    @Override
    public final void onError(String utteranceId) {
        completionSink.resumeWith(false);
    }

    /**
     * Starting an utterance resumes nothing; only onDone or onError end the wait.
     */
    @Override
    public final void onStart(String utteranceId) {}
}
