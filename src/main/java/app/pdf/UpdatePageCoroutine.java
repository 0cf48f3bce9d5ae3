/*
 * Renders one PDF page to a bitmap through PdfPageProvider.createImage and stores it in that
 * provider's bitmapCache, keyed by page index. The constructor captures width, height, index and
 * flag. create copies these into a fresh instance, and invoke makes that copy and runs
 * invokeSuspend at once. invokeSuspend does all of the work in one pass and never suspends.
 */
package app.pdf;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function2;

import jp.co.talvaza.activity.pdf_reader.PdfPageProvider;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "jp.co.talvaza.activity.pdf_reader.PageProvider$updatePage$1$2", f = "PageProvider.kt", l = {}, m = "invokeSuspend")
public final class UpdatePageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PdfPageProvider pageProvider;
    public final int targetWidth;
    public final int targetHeight;
    public final int pageIndex;
    public final boolean renderFlag;

    public UpdatePageCoroutine(PdfPageProvider provider, int pW, int pH, int index, boolean requestRedraw, Continuation<? super UpdatePageCoroutine> $completion) {
        super(2, (Continuation) $completion);
        this.pageProvider = provider;
        this.targetWidth = pW;
        this.targetHeight = pH;
        this.pageIndex = index;
        this.renderFlag = requestRedraw;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdatePageCoroutine(this.pageProvider, this.targetWidth, this.targetHeight, this.pageIndex, this.renderFlag, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope, so a caller passing anything else gets a
        // ClassCastException; the result is always Unit.
        return ((UpdatePageCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result handed in is rethrown here, before any rendering starts.
        ResultKt.throwOnFailure($result);
        PdfPageProvider pdfPageProvider = this.pageProvider;
        int width = this.targetWidth;
        int height = this.targetHeight;
        int index = this.pageIndex;
        boolean flag = this.renderFlag;
        Bitmap bitmap = pdfPageProvider.createImage(width, height, index, flag);
        // For example, page 4 rendered at 800 by 1200 is stored under key 4; the size is not part
        // of the key.
        pdfPageProvider.bitmapCache.put(new Integer(index), bitmap);
        return Unit.INSTANCE;
    }
}
