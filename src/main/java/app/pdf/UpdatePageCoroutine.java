package app.pdf;

import android.graphics.Bitmap;

import ce.p_2;

import jp.co.talvaza.activity.pdf_reader.PdfPageProvider;

import qd.j_2;
import qd.w_2;

import tg.d0_2;

import ud.d_2;

import wd.e_2;
import wd.h_2;

/**
 * Coroutine body that renders one page into a bitmap and stores it in the provider's cache under
 * the page index.
 */
@e_2(c = "jp.co.talvaza.activity.pdf_reader.PageProvider$updatePage$1$2", f = "PageProvider.kt", l = {}, m = "invokeSuspend")
public final class UpdatePageCoroutine extends h_2 implements p_2 {
    public final PdfPageProvider pageProvider;
    public final int targetWidth;
    public final int targetHeight;
    public final int pageIndex;
    public final boolean renderFlag;

    public UpdatePageCoroutine(PdfPageProvider provider, int pW, int pH, int index, boolean requestRedraw, d_2<? super UpdatePageCoroutine> $completion) {
        super(2, (d_2) $completion);
        this.pageProvider = provider;
        this.targetWidth = pW;
        this.targetHeight = pH;
        this.pageIndex = index;
        this.renderFlag = requestRedraw;
    }

    @Override
    public final d_2<w_2> c(Object obj, d_2<?> continuation) {
        // A fresh instance is built per launch so the captured size, index and flag are copied
        // into it.
        return (d_2<w_2>) (d_2) new UpdatePageCoroutine(this.pageProvider, this.targetWidth, this.targetHeight, this.pageIndex, this.renderFlag, (d_2) continuation);
    }

    @Override
    public final Object p(Object obj, Object obj2) {
        return ((UpdatePageCoroutine) (Object) c((d0_2) obj, (d_2) obj2)).j(w_2.a);
    }

    @Override
    public final Object j(Object $result) {
        vd.a_2 coroutineSingletons = vd.a_2.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure before any work starts.
        j_2.b($result);
        PdfPageProvider pdfPageProvider = this.pageProvider;
        int width = this.targetWidth;
        int height = this.targetHeight;
        int index = this.pageIndex;
        boolean flag = this.renderFlag;
        // Runs synchronously with no suspension point, so the result is returned directly rather
        // than the suspended marker.
        Bitmap bitmap = pdfPageProvider.createImage(width, height, index, flag);
        // Replaces any bitmap already cached for this index.
        pdfPageProvider.bitmapCache.put(new Integer(index), bitmap);
        return w_2.a;
    }
}
