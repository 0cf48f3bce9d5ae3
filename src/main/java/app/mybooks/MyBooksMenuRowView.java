/*
 * Row view for the My Books menu. The constructor inflates the row layout through data binding and
 * attaches it to this view. The two properties then push a count string, and a menu's label and
 * icon, into the bound views. Each setter touches only its own views, so callers may set them in
 * any order after construction.
 */
package app.mybooks;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.databinding.ShelfOptionBinding;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.my_books.model.MyBooksMenu;

import kotlin.jvm.internal.Intrinsics;

public class MyBooksMenuRowView extends ConstraintLayout {
    public String count;
    public final ShelfOptionBinding binding;
    public MyBooksMenu menu;

    public MyBooksMenuRowView(Context context, AttributeSet attr) {
        super(context, attr);
        // Both arguments must be non-null; these checks throw at once instead of failing later
        // inside inflation.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attr, "attrs");
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this with attach set to true adds the inflated layout as this view's child; the
        // final null means no explicit binding component.
        ShelfOptionBinding inflate =
            (ShelfOptionBinding)
                androidx.databinding.DataBindingUtil.inflate(
                    inflater,
                    R.layout.view_my_books_menu_row,
                    this,
                    true,
                    null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflate;
    }

    public final String getCount() {
        return this.count;
    }

    public final void setCount(String str) {
        this.count = str;
        ShelfOptionBinding shelfOptionBinding = this.binding;
        if (shelfOptionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View countView = shelfOptionBinding.countView;
        Intrinsics.checkNotNullExpressionValue(countView, "binding.count");
        // 0 is View.VISIBLE and 8 is View.GONE. For example, null or "" hides the count view and
        // frees its layout space, while "12" shows it.
        countView.setVisibility((str == null || str.length() == 0) ^ true ? 0 : 8);
        ShelfOptionBinding shelfOptionBinding2 = this.binding;
        if (shelfOptionBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The text is formatted even when the view is hidden, so a null count still calls
        // getString with null as the format argument.
        String string = getContext().getString(R.string.my_books_menu_filter_count, str);
        shelfOptionBinding2.countView.setText(string);
    }

    public final MyBooksMenu getMyBooksMenu() {
        return this.menu;
    }

    /**
     * A null menu is stored but leaves the current label and icon on screen; only a non-null menu
     * updates them.
     */
    public final void setMyBooksMenu(MyBooksMenu myBooksMenu) {
        this.menu = myBooksMenu;
        if (myBooksMenu != null) {
            ShelfOptionBinding shelfOptionBinding = this.binding;
            if (shelfOptionBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // getString throws Resources.NotFoundException if getLabelResId does not name a string
            // resource.
            String string = getResources().getString(myBooksMenu.getLabelResId());
            shelfOptionBinding.labelView.setText(string);
            ShelfOptionBinding shelfOptionBinding2 = this.binding;
            if (shelfOptionBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            shelfOptionBinding2.iconView.setImageResource(myBooksMenu.getIconResId());
        }
    }
}
