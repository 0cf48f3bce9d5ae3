/*
 * Binds the reader toolbar: the title text and the bookmark button's selected state come from two
 * variables, and five buttons share this binding as their click callback, each through its own
 * PositionClickListener id. Setters raise a dirty bit and request a rebind; executeBindings takes
 * and clears the bits under the lock and updates only the views whose bits are set, with 0x8
 * covering everything. onItemClick maps the source id to one ToolbarListener call, reading the
 * listener at tap time.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.BR;

import adapters.TextBindingAdapters;
import jp.co.talvaza.activity.ui.pdf_reader.PDFReaderToolbarView;
import listeners.PositionClickListener;

/**
 * The PDF reader's toolbar (view_pdf_reader_toolbar): the book title between the back button and
 * the share, bookmark, menu and search buttons, whose taps go to the toolbar listener.
 * Bits: 0x1 title, 0x2 expanded (the page shown is bookmarked), 0x4 listener, 0x8 full rebind.
 */
public final class ReaderToolbarBindingImpl extends ReaderToolbarBinding implements PositionClickListener.PositionClickCallback {

    private final TextView titleView;
    private final PositionClickListener backClick;
    private final PositionClickListener shareClick;
    private final PositionClickListener bookmarkClick;
    private final PositionClickListener menuClick;
    private final PositionClickListener searchClick;
    /**
     * The constructor's invalidateAll replaces this -1 with 0x8.
     */
    private long dirtyFlags = -1L;

    public ReaderToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven mapped views: the root LinearLayout at 0, the title TextView at 2, and five
        // ImageViews handed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ReaderToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.backButton.setTag(null);
        this.shareButton.setTag(null);
        this.bookmarkButton.setTag(null);
        this.menuButton.setTag(null);
        this.searchButton.setTag(null);
        setRootTag(root);
        // Ids 1–5 are the values onItemClick switches on; changing one here means changing its
        // case there.
        this.backClick = new PositionClickListener(this, 1);
        this.shareClick = new PositionClickListener(this, 2);
        this.bookmarkClick = new PositionClickListener(this, 3);
        this.menuClick = new PositionClickListener(this, 4);
        this.searchClick = new PositionClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        requestRebind();
    }

    @Override
    public void setExpanded(boolean expanded) {
        // Reached only through this setter: setVariable has no case for it, and it notifies no
        // property.
        this.expanded = expanded;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setToolbarListener(PDFReaderToolbarView.ToolbarListener toolbarListener) {
        this.toolbarListener = toolbarListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.listener == variableId) {
            setToolbarListener((PDFReaderToolbarView.ToolbarListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here; every change comes through the setters.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // 0x9 is the title bit or a full bind. Example: setTitle alone leaves 0x1, so only this
        // block runs.
        if ((dirtyFlags & 0x9L) != 0) {
            TextBindingAdapters.setText(this.titleView, this.title);
        }
        if ((dirtyFlags & 0xAL) != 0) {
            // The bookmark button shows whether the page shown is bookmarked.
            this.bookmarkButton.setSelected(this.expanded);
        }
        // Listeners are set only on a full bind; setToolbarListener needs no reattach because
        // onItemClick reads the listener field at tap time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.backButton.setOnClickListener(backClick);
            this.shareButton.setOnClickListener(shareClick);
            this.bookmarkButton.setOnClickListener(bookmarkClick);
            this.menuButton.setOnClickListener(menuClick);
            this.searchButton.setOnClickListener(searchClick);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping pending bits; 0x8 is in every block's mask, so
            // nothing is skipped.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void onItemClick(int sourceId) {
        PDFReaderToolbarView.ToolbarListener listener = this.toolbarListener;
        // A tap before a listener is set does nothing.
        if (listener == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                listener.navigateBack();
                break;
            case 2:
                // The share button (id 2) calls onReaderButtonClicked, and the menu button (id 4)
                // calls showPageJump.
                listener.onReaderButtonClicked();
                break;
            case 3:
                listener.onBookmarkButtonClicked();
                break;
            case 4:
                listener.showPageJump();
                break;
            case 5:
                listener.onSearchButtonClicked();
                break;
        }
    }
}
