/*
 * One-argument callback that finds the page list fragment's NavController, calls its q method and
 * returns w_2.a.
 */
package app.pagelist;

import androidx.navigation.fragment.FragmentKt;

import de.l_2;

import jp.co.talvaza.activity.ui.pdf_page_list.PDFPageListFragment;

import qd.w_2;

public final class PageListNavigateUpLambda extends l_2 implements ce.l_2 {
    public final PDFPageListFragment fragment;

    public PageListNavigateUpLambda(PDFPageListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object q(Object obj) {
        // The argument is cast to w_2, so any other type throws ClassCastException.
        de.j_2.f((w_2) obj, "it");
        FragmentKt.findNavController(this.fragment).q();
        return w_2.a;
    }
}
