/*
 * Saved state for the setting fragment's suspending animate: its label, the value it was resumed
 * with, a behavior slot, and the fragment it belongs to.
 */
package app.background;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import jp.co.talvaza.activity.ui.my_books_background_setting.MyBooksBackgroundSettingFragment;

@DebugMetadata(c = "jp.co.talvaza.activity.ui.my_books_background_setting.MyBooksBackgroundSettingFragment", f = "MyBooksBackgroundSettingFragment.kt", l = 104, m = "animate")
public final class SettingAnimateContinuation extends ContinuationImpl {
    public BottomSheetBehavior behavior;
    public int label;
    public final MyBooksBackgroundSettingFragment settingFragment;
    public Object result;

    public SettingAnimateContinuation(MyBooksBackgroundSettingFragment settingFragment, Continuation<? super SettingAnimateContinuation> continuation) {
        super((Continuation) continuation);
        this.settingFragment = settingFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marking the sign bit of label flags a resumption, so animate can continue from this
        // object's saved state instead of building a new one.
        this.label |= Integer.MIN_VALUE;
        return MyBooksBackgroundSettingFragment.animate(this.settingFragment, null, this);
    }
}
