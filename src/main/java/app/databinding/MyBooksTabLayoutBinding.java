/*
 * Abstract binding for the tab screen: a ConstraintLayout root, the tab layout view and a
 * ViewPager2, plus a MyBooksViewModel3 that subclasses set through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import jp.co.talvaza.activity.ui.my_books.MyBooksTabLayoutView;
import app.mybooks.MyBooksViewModel3;

public abstract class MyBooksTabLayoutBinding extends ViewDataBinding {
    public final static int viewsCount = 0;

    public final ConstraintLayout rootLayout;
    public final MyBooksTabLayoutView tabLayout;
    public final ViewPager2 pager;

    public MyBooksViewModel3 viewModel;


    public MyBooksTabLayoutBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, MyBooksTabLayoutView tabLayout, ViewPager2 pager) {
        // Allows one observed field, which a subclass may register.
        super(bindingComponent, root, 1);
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    public abstract void setViewModel(MyBooksViewModel3 viewModel);

}
