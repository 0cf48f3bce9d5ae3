/*
 * A single Observer whose onChanged picks a behaviour by kind and casts its two held objects to
 * match. Kind 0 replaces a GroupAdapter's items with the emitted list, shows the result list and
 * hides the empty-result view. Kind 1 forwards each running download to the view model and redraws
 * the adapter row the view model names. Any other kind hides the keyboard and saves the memo text.
 * Objects that do not fit the kind fail with ClassCastException.
 */
package app.ui.searchresult;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;

import app.databinding.EmptyResultBinding;
import app.databinding.MemoToolbarBinding;
import app.databinding.SearchResultBinding5;
import app.download2.DownloadState;
import jp.co.talvaza.activity.ui.pdf_memo.ObbeVanFragment;
import kotlin.Unit;
import com.xwray.groupie.GroupAdapter;
import util.KeyboardUtils;

public final class FragmentObserver implements Observer {
    public final int kind;
    public final Object first;
    public final Object second;

    public FragmentObserver(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes kind 1 and puts the adapter in first and the fragment in second, the order in which
     * case 1 casts them.
     */
    public FragmentObserver(SearchResultTitleFragment fragment, GroupAdapter groupAdapter) {
        this.kind = 1;
        this.first = groupAdapter;
        this.second = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        switch (kind) {
            case 0:
                GroupAdapter groupAdapter = (GroupAdapter) first;
                SearchResultTitleFragment fragment = (SearchResultTitleFragment) second;
                List list = (List) t;

                // Clearing before addAll makes the emitted list replace the old items rather than
                // add to them.
                groupAdapter.clear();
                groupAdapter.addAll(list);

                SearchResultBinding5 binding = fragment.binding;
                // binding may be null, so each view is looked up with a null check and skipped if
                // missing.
                View recyclerView = binding != null ? binding.resultRecyclerView : null;
                if (recyclerView != null) recyclerView.setVisibility(View.VISIBLE);
                binding = fragment.binding;
                EmptyResultBinding titleBinding = binding != null ? binding.titleBinding : null;
                View root = titleBinding != null ? titleBinding.root : null;
                if (root != null) root.setVisibility(View.GONE);
                return;
            case 1:
                SearchResultTitleFragment fragment2 = (SearchResultTitleFragment) second;
                RecyclerView.Adapter groupAdapter2 = (GroupAdapter) first;
                List list2 = (List) t;

                Iterator it = list2.iterator();
                while (it.hasNext()) {

                    DownloadState.Running running = (DownloadState.Running) it.next();
                    fragment2.getViewModel().onDownloadProgress(running);
                    // The index is read after onDownloadProgress, so it reflects that call; a null
                    // index skips the row refresh.
                    Integer index = fragment2.getViewModel().getTitleProgress().getValue();
                    if (index != null) groupAdapter2.notifyItemChanged(index);
                }
                return;
            default:
                // Any kind other than 0 or 1 lands here, expecting a ObbeVanFragment and a
                // MemoToolbarBinding; the emitted Unit is ignored.
                ObbeVanFragment fragment3 = (ObbeVanFragment) first;
                MemoToolbarBinding binding3 = (MemoToolbarBinding) second;
                Unit unit = (Unit) t;

                KeyboardUtils.hideKeyboard(fragment3);
                fragment3.getViewModel().saveMemo(binding3.memoEditor.getText().toString());
                return;
        }
    }
}
