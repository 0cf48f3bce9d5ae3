/*
 * Click listener holding an InverseBindingListener and a kind. On each click it makes the same two
 * calls on the listener, Intrinsics.f with the label "$attrChanged" and then a, whatever the kind
 * is. Kind only picks which of three identical branches runs.
 */
package app.mybooks;

import android.view.View;

import androidx.databinding.InverseBindingListener;

import kotlin.jvm.internal.Intrinsics;

public final class BindingClickListener implements View.OnClickListener {
    public final int kind;
    public final InverseBindingListener listener;

    public BindingClickListener(InverseBindingListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        InverseBindingListener l = this.listener;
        switch (kind) {
            case 0:
                Intrinsics.f(l, "$attrChanged");
                l.a();
                return;
            case 1:
                Intrinsics.f(l, "$attrChanged");
                l.a();
                return;
            default:
                Intrinsics.f(l, "$attrChanged");
                l.a();
                return;
        }
    }
}
