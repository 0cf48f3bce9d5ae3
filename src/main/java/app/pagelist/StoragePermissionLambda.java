/*
 * Callback that passes READ_EXTERNAL_STORAGE to the fragment's requestPermissionLauncher through
 * its a method. Its argument is cast to w_2 and otherwise unused.
 */
package app.pagelist;

import de.l_2;

import jp.co.talvaza.activity.ui.pdf_page_list.PDFPageListFragment;

import qd.w_2;

public final class StoragePermissionLambda extends l_2 implements ce.l_2 {
    public final PDFPageListFragment fragment;

    public StoragePermissionLambda(PDFPageListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object q(Object obj) {
        de.j_2.f((w_2) obj, "it");
        this.fragment.requestPermissionLauncher.a("android.permission.READ_EXTERNAL_STORAGE");
        return w_2.a;
    }
}
