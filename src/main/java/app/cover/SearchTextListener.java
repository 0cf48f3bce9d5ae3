/*
 * Passes SearchView text events to two optional handlers taken from the toolbar binding, by
 * casting each field back to its handler type and calling its listener.
 */
package app.cover;

import androidx.appcompat.widget.SearchView;

import app.databinding.DorteLixToolbarBinding;

import runtime.ParamChecksKt;

import search.QueryChangeCallback;
import search.QuerySubmitCallback;

public final class SearchTextListener implements SearchView.OnQueryTextListener {

    public final QuerySubmitCallback onSubmit;

    public final QueryChangeCallback onChange;

    public SearchTextListener(DorteLixToolbarBinding.SearchCloseHandler onSubmit, DorteLixToolbarBinding.QueryTextHandler onChange) {
        this.onSubmit = onSubmit;
        this.onChange = onChange;
    }

    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextChange(String str) {
        ParamChecksKt.checkNotNullParameter(str, "newText");
        QueryChangeCallback obj = this.onChange;
        // With a change handler the event counts as handled and true is returned; without one,
        // false lets SearchView act as it does by default.
        if (obj != null) {
            ((DorteLixToolbarBinding.QueryTextHandler) obj).listener.onQueryTextChange(str);
            return true;
        }
        return false;
    }

    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextSubmit(String str) {
        ParamChecksKt.checkNotNullParameter(str, "query");
        QuerySubmitCallback obj = this.onSubmit;
        if (obj != null) {
            // The submit handler's own result is returned, so it decides whether SearchView runs
            // its default submit action.
            return ((DorteLixToolbarBinding.SearchCloseHandler) obj).listener.onQueryTextSubmit(str);
        }
        return false;
    }
}
