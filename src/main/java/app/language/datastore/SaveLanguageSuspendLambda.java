package app.language.datastore;

import core.ResultKt;
import core.Unit;

import coroutines.Continuation;

import functions.SuspendFunction2;

import app.settings.proto.ChapterInfo;

import suspending.DebugMetadata;
import suspending.SuspendLambda;

/**
 * Captured builder for one language save; each call gets a fresh copy from create, so state holds
 * only that call's ChapterInfo.
 */
@DebugMetadata(c = "jp.co.talvaza.activity.data.language_setting.datastore.LanguageSettingDataStore$saveLanguage$2", f = "LanguageSettingDataStore.kt", l = {}, m = "invokeSuspend")
public final class SaveLanguageSuspendLambda extends SuspendLambda implements SuspendFunction2 {
    public Object state;
    public final ChapterInfo.Request builder;

    @Override
    public final Object invoke(Object chapterInfo, Object continuation) {
        // Casts its inputs unchecked, so a non-ChapterInfo argument fails with ClassCastException.
        return ((SaveLanguageSuspendLambda) create((ChapterInfo) chapterInfo, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public SaveLanguageSuspendLambda(ChapterInfo.Request request, Continuation<? super SaveLanguageSuspendLambda> continuation) {
        super(2, (Continuation) continuation);
        this.builder = request;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SaveLanguageSuspendLambda saveLanguageSuspendLambda = new SaveLanguageSuspendLambda(this.builder, (Continuation) continuation);
        saveLanguageSuspendLambda.state = obj;
        return (Continuation<Unit>) (Continuation) saveLanguageSuspendLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure before any builder work starts.
        ResultKt.throwOnFailure(obj);
        // Works on a builder taken from the current value; the returned object, not state, is the
        // result.
        ChapterInfo.Builder settingBuilder = (ChapterInfo.Builder) ((ChapterInfo) this.state).r();
        settingBuilder.m();
        ChapterInfo.setLanguage((ChapterInfo) settingBuilder.s, this.builder);
        return settingBuilder.k();
    }
}
