/*
 * Turns a clicked page position into a fragment result under the key "onPDFPageClicked" on the
 * parent fragment manager, then calls q on the fragment's NavController. The result-setting steps
 * follow FragmentManager's own setFragmentResult, using its internal listener and result maps.
 */
package app.pagelist;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.fragment.FragmentKt;

import de.l_2;

import jp.co.talvaza.activity.ui.pdf_page_list.PDFPageListFragment;

import qd.w_2;

public final class PageClickResultLambda extends l_2 implements ce.l_2 {
    public final PDFPageListFragment fragment;

    public PageClickResultLambda(PDFPageListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    // Hands the clicked page position to the parent as a fragment result, then navigates back.
    @Override
    public final Object q(Object obj) {
        qd.h_2[] pairs = new qd.h_2[1];
        // The argument must be a Number; any other type throws ClassCastException.
        Integer pagePosition = ((Number) obj).intValue();
        pairs[0] = new qd.h_2<>("pagePosition", pagePosition);
        Bundle bundle = l6.a_2.g(pairs);
        Fragment owner = this.fragment;
        de.j_2.f(owner, "<this>");
        FragmentManager parentFragmentManager = owner.getParentFragmentManager();
        // A listener registered for the key gets the bundle at once only if its lifecycle is at
        // least STARTED. Otherwise the bundle is put into mResults, replacing any earlier result
        // stored under that key.
        FragmentManager.LifecycleAwareResultListener listener = parentFragmentManager.mResultListeners.get("onPDFPageClicked");
        if (listener != null) {
            Lifecycle.State started = Lifecycle.State.STARTED;
            if (listener.mLifecycle.getCurrentState().isAtLeast(started)) {
                listener.onFragmentResult("onPDFPageClicked", bundle);
            } else {
                parentFragmentManager.mResults.put("onPDFPageClicked", bundle);
            }
        } else {
            parentFragmentManager.mResults.put("onPDFPageClicked", bundle);
        }
        // Log level 2 is Log.VERBOSE, which matches the Log.v call below.
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Setting fragment result with key onPDFPageClicked and result " + bundle);
        }
        FragmentKt.findNavController(owner).q();
        return w_2.a;
    }
}
