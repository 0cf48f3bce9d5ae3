/*
 * Binds the drawer header: the user's name, a sync-time line built from the email, and fixed icons
 * and titles for the sync and account entries taken from DrawerItem. The name and email are
 * LiveData registered as local fields 0 and 1, so their changes arrive through onFieldChange as
 * bits 0x1 and 0x2. setItemModel marks 0x4 and invalidateAll marks 0x8. executeBindings takes the
 * flags under lock and redoes only the parts whose masks match. The two click listeners route sync
 * and account taps through onItemClick to the current model.
 */
package app.databinding;

import android.util.SparseIntArray;
import androidx.databinding.library.baseAdapters.BR;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.TextBindingAdapters;
import drawer.DrawerHeaderItem.HeaderViewModel;
import drawer.menu.DrawerItem;
import jp.co.talvaza.activity.R;
import listeners.PositionClickListener;

public final class DrawerBinding4 extends ItemRowBinding implements PositionClickListener.PositionClickCallback {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The close button has an id but no binding tag, so it is found by id and stored at slot
        // 9.
        sViewsWithIds.put(R.id.closeButton, 9);
    }

    @NonNull
    public final TextView accountText;
    @NonNull
    public final FrameLayout accountFrame;
    @NonNull
    public final FrameLayout syncFrame;

    @NonNull
    public final PositionClickListener accountClickListener;

    @NonNull
    public final PositionClickListener syncClickListener;
    // runtime
    public long dirtyFlags = -1L;

    public DrawerBinding4(@NonNull DataBindingComponent pBindingComponent, @NonNull View pRoot) {
        // mapBindings fills 10 slots, and the casts in the private constructor fix which view sits
        // at each index, for example 2 the account text, 3 the sync frame and 5 the account frame.
        this(pBindingComponent, pRoot, mapBindings(pBindingComponent, pRoot, 10, null, sViewsWithIds));
    }

    private DrawerBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[8], (ImageView) bindings[6], (TextView) bindings[7]);
        // the close button is not bound here: DrawerHeaderItem.bind sets its click (it closes the drawer)
        ImageView closeButton = (ImageView) bindings[9];
        // Clearing the tags removes the markers that located these views during mapping.
        itemIcon.setTag(null);
        itemText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.accountText = (TextView) bindings[2];
        accountText.setTag(null);
        this.syncFrame = (FrameLayout) bindings[3];
        syncFrame.setTag(null);
        this.accountFrame = (FrameLayout) bindings[5];
        accountFrame.setTag(null);
        itemSubTitle.setTag(null);
        statusIconView.setTag(null);
        statusView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // These ids are the values onItemClick switches on: 2 for account and 1 for sync.
        this.accountClickListener = new PositionClickListener(this, 2);
        this.syncClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the two LiveData fields are observed; any other local field id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeModelUserName((LiveData<String>) object, fieldId);
            case 1:
                return onChangeModelUserEmail((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelUserName(LiveData<String> pModelUserName, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            dirtyFlags |= 0x1L;
        }

        return true;
    }

    private boolean onChangeModelUserEmail(LiveData<String> pModelUserEmail, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            dirtyFlags |= 0x2L;
        }

        return true;
    }

    @Override
    public final void setItemModel(@Nullable HeaderViewModel pItemModel) {
        this.mModel = pItemModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Property id 22 is reported to listeners, then a single rebind is scheduled.
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public final void onItemClick(int pId) {
        switch (pId) {
            case 1: {
                // localize variables for thread safety
                HeaderViewModel model = mModel;

                if (model != null)
                    model.onSyncClick();
            }
            break;
            case 2: {
                // localize variables for thread safety
                HeaderViewModel model = mModel;

                if (model != null)
                    model.onAccountClick();
            }
            break;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int syncImageResId = 0;
        int modelStringResId = 0;
        int statusTextModelStringResId = 0;
        int modelImageResId = 0;
        HeaderViewModel model = mModel;

        // Bit 0x8 is set only by invalidateAll, so the fixed DrawerItem resources below are
        // applied on a full refresh and are skipped when only the model or its LiveData values
        // change.
        long dirtyFlagsAndmModel = dirtyFlags & 0x8L;
        String modelUserNameGet = null;
        LiveData<String> modelUserNameItemSubTitle = null;
        String itemSubTitleAndroidStringDrawerItemSyncAt = null;
        LiveData<String> modelUserEmail = null;
        String modelUserEmailD = null;

        if (dirtyFlagsAndmModel != 0) {
            DrawerItem syncItem = DrawerItem.SYNC;
            Integer syncIcon = syncItem.iconRes;
            DrawerItem accountItem = DrawerItem.ACCOUNT;
            Integer accountTitle = accountItem.titleRes;
            Integer syncTitle = syncItem.titleRes;
            Integer accountIcon = accountItem.iconRes;
            // safeUnbox maps a null resource Integer to 0, and the icon setters below skip 0.
            syncImageResId = ViewDataBinding.safeUnbox(syncIcon);
            modelStringResId = ViewDataBinding.safeUnbox(accountTitle);
            statusTextModelStringResId = ViewDataBinding.safeUnbox(syncTitle);
            modelImageResId = ViewDataBinding.safeUnbox(accountIcon);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd covers a user-name change, a new model or a full refresh. For example,
            // after setItemModel the flags are 0x4, so the name and email branches both run but
            // the fixed resources do not; a later email change gives 0x2 and reruns only the email
            // branch.
            if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    modelUserNameItemSubTitle = model.getUserName();
                }
                // Registering slot 0 with the current LiveData moves observation to the new
                // model's LiveData, or drops it when the model is null.
                updateLiveDataRegistration(0, modelUserNameItemSubTitle);
                if (modelUserNameItemSubTitle != null) {
                    modelUserNameGet = modelUserNameItemSubTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (model != null) {
                    modelUserEmail = model.getUserEmail();
                }
                updateLiveDataRegistration(1, modelUserEmail);
                if (modelUserEmail != null) {
                    modelUserEmailD = modelUserEmail.getValue();
                }
                // The sync line is drawer_item_syncAt formatted with the email, so it is rebuilt
                // whenever the email data changes; a null email is passed to the formatter as it
                // is.
                itemSubTitleAndroidStringDrawerItemSyncAt = itemSubTitle.getResources().getString(R.string.drawer_item_syncAt, modelUserEmailD);
            }
        }

        if (dirtyFlagsAndmModel != 0) {
            if (modelImageResId != 0) this.itemIcon.setImageResource(modelImageResId);
            this.accountText.setText(modelStringResId);
            // The listeners are fixed objects, so they are attached only on a full refresh.
            this.syncFrame.setOnClickListener(syncClickListener);
            this.accountFrame.setOnClickListener(accountClickListener);
            if (syncImageResId != 0) this.statusIconView.setImageResource(syncImageResId);
            this.statusView.setText(statusTextModelStringResId);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextBindingAdapters.setTextValue(this.itemText, modelUserNameGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextBindingAdapters.setTextValue(this.itemSubTitle, itemSubTitleAndroidStringDrawerItemSyncAt);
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
        synchronized (this) {
            // Only the full-refresh bit is set, but the masks 0xd and 0xe include it, so the model
            // is also re-read and everything refreshes.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than BR.viewModel is refused, which tells the caller the variable does not
        // belong to this layout.
        if (BR.viewModel == variableId) {
            setItemModel((HeaderViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
