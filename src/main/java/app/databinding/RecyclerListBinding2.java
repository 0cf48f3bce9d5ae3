/*
 * Abstract binding whose layout consists of a root ConstraintLayout, an icon, a title and a
 * RecyclerView, each exposed as a final field. It declares no variables or setters and passes a
 * local field count of zero, so it observes nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding2 extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final TextView titleView;
    public final RecyclerView recyclerView;

    public RecyclerListBinding2(Object bindingComponentObject, View view, ConstraintLayout rootLayout, ImageView iconView, TextView titleView, RecyclerView recyclerView) {
        super(bindingComponentObject, view, 0);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

}
