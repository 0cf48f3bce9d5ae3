/*
 * Stores the TabLayout reference for subclasses and registers no observed fields, so nothing here
 * causes a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * Base of a binding whose layout holds a TabLayout under its root.
 */
public abstract class TabBinding extends ViewDataBinding {
    public final TabLayout tabLayout;

    public TabBinding(Object bindingComponent, View root, TabLayout tabLayout) {
        super(bindingComponent, root, 0);
        this.tabLayout = tabLayout;
    }
}
