/*
 * Binds the empty state of the book shelves screen to a view model. The info text, the button
 * label and the image switch between two variants based on the view model's VIP LiveData.
 * setViewModel sets bit 0x2 and requests a rebind. executeBindings then fetches the LiveData and
 * registers it as local field 0, so later value changes return through onFieldChange as bit 0x1,
 * and it writes the chosen strings and drawable. A click on the button goes through mCallback1 to
 * onItemClick.
 */
package app.databinding;

import android.content.Context;
import androidx.databinding.library.baseAdapters.BR;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import adapters.TextBindingAdapters;
import androidx.appcompat.content.res.AppCompatResources;
import jp.co.talvaza.activity.R;
import listeners.PositionClickListener;
import app.ui.shelf.BookShelfListListener;

public final class NoListBindingImpl extends NoListBinding implements PositionClickListener.PositionClickCallback {

    /**
     * Views found by id take slots 4 to 9; the container (7) and its title (8) are among them and
     * are passed on to the superclass.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.recyclerView, 4);
        viewIdMap.put(R.id.title, 5);
        viewIdMap.put(R.id.subTitle, 6);
        viewIdMap.put(R.id.noListInfo, 7);
        viewIdMap.put(R.id.noListTitle, 8);
        viewIdMap.put(R.id.recyclerView2, 9);
    }

    public final PositionClickListener mCallback1;

    public NoListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    private NoListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ConstraintLayout) bindings[0],
                (TextView) bindings[1],
                (TextView) bindings[3],
                (ImageView) bindings[2],
                (LinearLayout) bindings[7],
                (TextView) bindings[8],
                (RecyclerView) bindings[4],
                (RecyclerView) bindings[9],
                (TextView) bindings[6],
                (TextView) bindings[5]
        );
        this.rootLayout.setTag(null);
        this.noListInfo.setTag(null);
        this.noListButton.setTag(null);
        this.noListImage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the VIP LiveData, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeVip((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVip(LiveData<Boolean> vip, int fieldId) {
        // Field id 0 is a change in the LiveData's value. Returning true makes the library
        // schedule a rebind; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(BookShelfListListener ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public final void onItemClick(int positionIndex) {
        // localize variables for thread safety
        BookShelfListListener viewModel = this.viewModel;
        // A click before setViewModel does nothing.
        if (viewModel != null) {
            viewModel.onNoListButtonClick();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        BookShelfListListener viewModel = this.viewModel;
        // isVip ? book_shelves_nolist_body_vip : book_shelves_nolist_body_novip
        String bodyText = null;
        // isVip ? book_shelves_nolist_button_vip : book_shelves_nolist_button_novip
        String buttonText;
        // isVip ? new_book : new_premium
        Drawable noListDrawable;

        // 0x7 means the VIP value (0x1), the view model (0x2) or the initial pass (0x4). The
        // LiveData is fetched and registered on every such pass, so a new view model moves
        // observation to its own LiveData and a null view model drops it.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<Boolean> viewModelVip = (viewModel != null) ? viewModel.getVipState() : null;
            updateLiveDataRegistration(0, viewModelVip);
            // A missing LiveData or a null value unboxes to false. For example, true picks the vip
            // button and body strings and new_book, while false picks the novip strings and
            // new_premium.
            boolean isVip = ViewDataBinding.safeUnbox(viewModelVip != null ? viewModelVip.getValue() : null);
            if (isVip) {
                dirtyFlags |= 0x150L;
            } else {
                dirtyFlags |= 0xa8L;
            }
            buttonText = noListButton.getResources().getString(isVip ? R.string.book_shelves_nolist_button_vip : R.string.book_shelves_nolist_button_novip);
            bodyText = noListInfo.getResources().getString(isVip ? R.string.book_shelves_nolist_body_vip : R.string.book_shelves_nolist_body_novip);
            Context context;
            int drawableRes;
            if (isVip) {
                context = noListImage.getContext();
                drawableRes = R.drawable.new_book;
            } else {
                context = noListImage.getContext();
                drawableRes = R.drawable.new_premium;
            }
            noListDrawable = AppCompatResources.getDrawable(context, drawableRes);
        } else {
            buttonText = null;
            noListDrawable = null;
        }

        // All three views are written from the same isVip, so the text and the image match within
        // a pass.
        if ((dirtyFlags & 0x7L) != 0) {
            TextBindingAdapters.setText(this.noListInfo, bodyText);
            TextBindingAdapters.setText(this.noListButton, buttonText);
            this.noListImage.setImageDrawable(noListDrawable);
        }
        // The listener is attached only on the initial pass; the view model is read when the click
        // happens.
        if ((dirtyFlags & 0x4L) != 0) {
            this.noListButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Overwrites dirtyFlags with 0x4, which both masks in executeBindings include, so the
        // first pass registers the LiveData and fills every view.
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    // dirty flag: bit 0 VIP LiveData, bit 1 viewModel, bit 2 initial binding
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted; any other id returns false, which tells the caller
        // this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((BookShelfListListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
