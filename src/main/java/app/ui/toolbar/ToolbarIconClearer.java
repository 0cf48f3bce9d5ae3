/*
 * Single-argument function that, given a ToolbarIcon, removes the navigation icon from the
 * fragment's toolbar if a toolbar exists; the icon's subtype does not change the result.
 */
package app.ui.toolbar;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarIconClearer extends de.l_2 implements ce.l_2
{

    public final SearchBodyDetailToolbarFragment fragment;

    public ToolbarIconClearer(SearchBodyDetailToolbarFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object q(Object it) {
        ToolbarIcon icon = (ToolbarIcon) it;
        Toolbar toolbar = this.fragment.getToolbar();
        if (toolbar != null) {
            toolbar.setNavigationIcon(null);
        }
        return qd.w_2.a;
    }

}
