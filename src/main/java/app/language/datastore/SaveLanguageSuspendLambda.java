/*
 * Suspend lambda that turns the current ChapterInfo into a new one whose language is the captured
 * request. invoke builds a fresh instance through create, which stores the incoming ChapterInfo in
 * state, and then runs invokeSuspend, which copies that message into a builder, sets the language
 * and builds the result.
 */
package app.language.datastore;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import app.settings.proto.ChapterInfo;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "jp.co.talvaza.activity.data.language_setting.datastore.LanguageSettingDataStore$saveLanguage$2", f = "LanguageSettingDataStore.kt", l = {}, m = "invokeSuspend")
public final class SaveLanguageSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create; invokeSuspend casts it to ChapterInfo, so create must run first.
    public Object state;
    public final ChapterInfo.Request builder;

    @Override
    public final Object invoke(Object chapterInfo, Object continuation) {
        return ((SaveLanguageSuspendLambda) (Object) create((ChapterInfo) chapterInfo, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public SaveLanguageSuspendLambda(ChapterInfo.Request request, Continuation<? super SaveLanguageSuspendLambda> continuation) {
        // Arity 2: the ChapterInfo argument plus the continuation.
        super(2, (Continuation) continuation);
        this.builder = request;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance per call keeps each call's state separate while reusing the captured
        // request.
        SaveLanguageSuspendLambda saveLanguageSuspendLambda = new SaveLanguageSuspendLambda(this.builder, (Continuation) continuation);
        saveLanguageSuspendLambda.state = obj;
        return (Continuation<Unit>) (Continuation) saveLanguageSuspendLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure.
        ResultKt.throwOnFailure(obj);
        // The stored message stays unchanged; edits go to the builder copy.
        ChapterInfo.Builder settingBuilder = ((ChapterInfo) this.state).toBuilder();
        settingBuilder.setLanguage(this.builder);
        return settingBuilder.build();
    }
}
