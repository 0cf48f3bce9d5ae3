/*
 * Callback that, for any value, builds a fresh PreviewSettingCoroutine for the preview fragment
 * and its bottom sheet behavior and hands it off.
 */
package app.background;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import jp.co.talvaza.activity.ui.my_books_background_setting.MyBooksBackgroundPreviewView;
import util.CollectionsUtil;

public final class PreviewSettingObserver extends Lambda implements Function1 {
    public final MyBooksBackgroundPreviewFragment previewFragment;
    public final BottomSheetBehavior<MyBooksBackgroundPreviewView> behavior;

    public PreviewSettingObserver(MyBooksBackgroundPreviewFragment previewFragment, BottomSheetBehavior<MyBooksBackgroundPreviewView> behavior) {
        super(1);
        this.previewFragment = previewFragment;
        this.behavior = behavior;
    }

    @Override
    public final Object invoke(Object obj) {
        MyBooksBackgroundPreviewFragment fragment = this.previewFragment;
        // The incoming value is never read; each call creates a new PreviewSettingCoroutine and
        // passes it to b_2.k0 with the scope from CollectionsUtil.lifecycleScope(fragment), so no
        // earlier coroutine object is reused.
        androidx.emoji2.text.b_2.k0(CollectionsUtil.lifecycleScope(fragment), null, null, new PreviewSettingCoroutine(fragment, this.behavior, null), 3);
        return Unit.INSTANCE;
    }
}
