/*
 * A plain view binding over the view_book_action_sheet layout. It finds three text buttons by id
 * and installs their click handlers once, in the constructor. Each handler reads the item field
 * when clicked, so setItem may be called before or after inflation and can be replaced later.
 * Until an item is set, or after it is set to null, clicks do nothing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.pdf2.BookActionSheetFragment;
import jp.co.talvaza.activity.R;

/**
 * Binding of view_book_action_sheet, the long-press sheet of a downloaded book: open, delete the
 * local copy, cancel. Variable item: the listener each row calls.
 */
public final class ListEntryBinding implements ViewBinding {
    private final View rootView;
    public final TextView confirmButton;
    public final TextView detailButton;
    public final TextView cancelButton;
    /**
     * Not final, so setItem can replace it at any time; handlers see the value current at click
     * time.
     */
    private BookActionSheetFragment.BookActionListener item;

    private ListEntryBinding(View rootView) {
        this.rootView = rootView;
        this.confirmButton = rootView.findViewById(R.id.book_action_confirm);
        this.detailButton = rootView.findViewById(R.id.book_action_detail);
        this.cancelButton = rootView.findViewById(R.id.book_action_cancel);
        // Each button calls one listener method: confirm calls onConfirm, detail calls onDetail,
        // and cancel calls cancel.
        confirmButton.setOnClickListener(v -> { if (item != null) item.onConfirm(); });
        detailButton.setOnClickListener(v -> { if (item != null) item.onDetail(); });
        cancelButton.setOnClickListener(v -> { if (item != null) item.cancel(); });
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public void setItem(BookActionSheetFragment.BookActionListener item) {
        this.item = item;
    }

    public static ListEntryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout's own root rather than
        // parent; parent still supplies layout params.
        View root = inflater.inflate(R.layout.view_book_action_sheet, parent, false);
        // Attaches by hand only when asked, so attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return new ListEntryBinding(root);
    }
}
