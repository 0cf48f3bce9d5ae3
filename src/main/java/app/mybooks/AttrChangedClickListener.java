/*
 * Click listener that tells a data-binding inverse listener its attribute changed, so the binding
 * reads the view's value back into its bound property. Both switch branches make the same two
 * calls, so kind does not change what a click does.
 */
package app.mybooks;

import android.view.View;

import androidx.databinding.InverseBindingListener;

import kotlin.jvm.internal.Intrinsics;

public final class AttrChangedClickListener implements View.OnClickListener {
    public final int kind;
    public final InverseBindingListener listener;

    public AttrChangedClickListener(InverseBindingListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        InverseBindingListener l = this.listener;
        switch (kind) {
            case 0:
                // checkNotNullParameter throws at once if the listener is null, before onChange is
                // called.
                Intrinsics.checkNotNullParameter(l, "$attrChanged");
                l.onChange();
                return;
            default:
                Intrinsics.checkNotNullParameter(l, "$attrChanged");
                l.onChange();
                return;
        }
    }
}
