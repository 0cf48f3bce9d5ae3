/*
 * Continuation object for the fragment's suspending animate, holding what it keeps between
 * suspensions: the label, the last result and a behavior slot.
 */
package app.background;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.co.talvaza.activity.ui.my_books_background_setting.MyBooksBackgroundPreviewFragment", f = "MyBooksBackgroundPreviewFragment.kt", l = 84, m = "animate")
public final class PreviewAnimateContinuation extends ContinuationImpl {
    public BottomSheetBehavior behavior;
    public int label;
    public final MyBooksBackgroundPreviewFragment previewFragment;
    public Object result;

    public PreviewAnimateContinuation(MyBooksBackgroundPreviewFragment previewFragment, Continuation<? super PreviewAnimateContinuation> continuation) {
        super((Continuation) continuation);
        this.previewFragment = previewFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption, so animate can reuse this
        // object and its saved state instead of creating another.
        this.label |= Integer.MIN_VALUE;
        return MyBooksBackgroundPreviewFragment.animate(this.previewFragment, null, this);
    }
}
