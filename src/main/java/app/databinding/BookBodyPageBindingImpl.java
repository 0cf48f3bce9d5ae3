/*
 * Binds one page row of a body search result. The setters store the page model or the click
 * listener, set bit 1 or 2, notify the property and request a rebind. executeBindings writes the
 * page title, body text and text colour when the model or a full rebind is dirty. It installs this
 * object as the row's click listener only on the full rebind the constructor starts. Because
 * onClick reads both fields when clicked, a listener set later still takes effect even though bit
 * 2 rebinds nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.BR;

import adapters.TextBindingAdapters;
import adapters.ViewBindingAdapters;
import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.search_result.detail.SearchResultBodyDetailItem;
import jp.co.talvaza.activity.ui.search_result.detail.model.BookBodyPageUiModel;

/**
 * One page row of the body-search detail (item_search_result_body_details): the page number and
 * the text of the page that holds the word; tapping the row passes the row's book id and page on.
 */
public final class BookBodyPageBindingImpl extends BookBodyPageBinding implements View.OnClickListener {

    /**
     * Only the divider is looked up by id, into slot 3; mapBindings fills slots 0 to 2 without an
     * entry here.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    /**
     * The body text view is kept in this class rather than in the base binding.
     */
    public final TextView bodyText;

    static {
        viewIds.put(R.id.divider, 3);
    }

    public BookBodyPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has four slots: the container at 0, the page title at 1, the body text at 2
        // and the divider at 3, as the constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private BookBodyPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (View) bindings[3], (ConstraintLayout) bindings[0]);
        this.bodyText = (TextView) bindings[2];
        this.container.setTag(null);
        this.pageTitle.setTag(null);
        this.bodyText.setTag(null);
        // Tagging the root with this binding ties the view to this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void onClick(View view) {
        // The model is read at click time, so the page shown is the page passed on.
        if (pageModel != null && clickListener != null) {
            clickListener.onPageInfoClick(pageModel.getId(), pageModel.getPage());
        }
    }

    @Override
    public final boolean onFieldChange(int variableId, Object value, int queryId) {
        // Nothing is observed, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BookBodyPageUiModel model = this.pageModel;
        // Bit 1: the page model changed; bit 4: the full rebind.
        if ((dirtyFlags & 5) != 0) {
            // The title comes from the search_result_body_page string formatted with the page, and
            // a null model clears both texts. Example: a model on page 12 passes 12 as the format
            // argument.
            TextBindingAdapters.setText(pageTitle, model != null
                    ? pageTitle.getResources().getString(R.string.search_result_body_page, model.getPage()) : null);
            TextBindingAdapters.setText(bodyText, model != null ? model.getBody() : null);
            // The colour is set only when there is a model, so a null model leaves the last colour
            // in place.
            if (model != null) {
                ViewBindingAdapters.setTextColorRes(bodyText, model.getHighlightColorRes());
            }
        }
        if ((dirtyFlags & 4) != 0) {
            // The listener is this object, set once, because onClick looks up the current model
            // and listener itself.
            this.container.setOnClickListener(this);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void setClickListener(SearchResultBodyDetailItem.BodyDetailListener bodyDetailListener) {
        this.clickListener = bodyDetailListener;
        synchronized (this) {
            // Bit 2 is not tested in executeBindings, so the pass this requests changes no view.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.listener);
        requestRebind();
    }

    @Override
    public final void setPageModel(BookBodyPageUiModel pageModel) {
        this.pageModel = pageModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.model);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false. A value of the wrong type fails at the cast.
        if (BR.model == variableId) {
            setPageModel((BookBodyPageUiModel) variable);
        } else if (BR.listener == variableId) {
            setClickListener((SearchResultBodyDetailItem.BodyDetailListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
