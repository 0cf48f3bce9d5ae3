/*
 * Single-argument function that, given a configuration, passes the fragment's toolbar, its
 * NavController and that configuration to l6.a_2.X.
 */
package app.ui.toolbar;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.FragmentKt;

public final class ToolbarBinder extends de.l_2 implements ce.l_2
{

    public final SearchBodyDetailToolbarFragment fragment;

    public ToolbarBinder(SearchBodyDetailToolbarFragment fragment)
    {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object q(Object it)
    {
        n1.b_2 configuration = (n1.b_2) it;
        Toolbar toolbar = fragment.getToolbar();
        // When getToolbar returns null, nothing is done and findNavController is not called
        // either.
        if (toolbar != null)
        {
            l6.a_2.X(toolbar, FragmentKt.findNavController(fragment), configuration);
        }
        return qd.w_2.a;
    }

}
