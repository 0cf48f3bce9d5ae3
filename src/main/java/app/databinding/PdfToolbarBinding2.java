/*
 * Binds a three-icon toolbar to a PDFPageListToolbarListener. Two LiveData Booleans from the view
 * model drive it. The title value picks thirdIcon's drawable and hides or shows secondIcon, and
 * the page-count value picks secondIcon's drawable. Each LiveData is registered in its own local
 * slot, so a change arrives through B, sets bit 0x1 or 0x2, and rebinds only that LiveData's
 * views. Setting a new view model sets 0x4, which re-reads and re-registers both. Icon clicks are
 * wired once and forward to the view model read at click time.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.ui.pdf_page_list.PDFPageListToolbarView.PDFPageListToolbarListener;
import listeners.PositionClickListener;

public final class PdfToolbarBinding2 extends PdfToolbarBinding implements PositionClickListener.PositionClickCallback {

  // variables
  public long mDirtyFlags = -1L;
  // listeners
  public final PositionClickListener backClickListener;
  public final PositionClickListener pageListClickListener;
  public final PositionClickListener selectAllClickListener;

  public PdfToolbarBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }
  private PdfToolbarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (ImageView) bindings[1]
      , (ImageView) bindings[3]
      , (ImageView) bindings[2]
      );
    this.firstIcon.setTag(null);
    this.secondIcon.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.thirdIcon.setTag(null);
    root.setTag(jp.co.talvaza.activity.R.id.dataBinding, this);
    // listeners
    backClickListener = new PositionClickListener(this, 1);
    pageListClickListener = new PositionClickListener(this, 2);
    selectAllClickListener = new PositionClickListener(this, 3);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x8 passes masks 0xf, 0xd, 0xe and 0x8, so the first pass registers both LiveData, sets
        // both drawables and wires the listeners.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void setViewModel(@Nullable PDFPageListToolbarListener ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        // 0x4 is in both 0xd and 0xe, so a new view model makes the next pass re-read and
        // re-register both LiveData.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(22);
    requestRebind();
  }

  @Override
  public final boolean B(int localFieldId, int fieldId, Object object) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 is the title LiveData and 1
    // the page-count LiveData; any other slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTitleText((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelPageCountText((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTitleText(androidx.lifecycle.LiveData<Boolean> ViewModelTitleText, int fieldId) {
    // field id 0 means every property changed
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPageCountText(androidx.lifecycle.LiveData<Boolean> ViewModelPageCountText, int fieldId) {
    // Only a whole-object change marks 0x2; returning true tells the binding to schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnItemClick(int sourceId) {
    // localize variables for thread safety
    PDFPageListToolbarListener viewModel = this.viewModel;

    switch(sourceId) {
      case 1: {
        if (viewModel != null) {
          viewModel.onBackClick();
        }
        break;
      }
      case 2: {
        if (viewModel != null) {
          viewModel.onDeleteClick();
        }
        break;
      }
      case 3: {
        if (viewModel != null) {
          viewModel.onSelectAll();
        }
        break;
      }
    }
  }
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // dirty bits: 0x1 title live data, 0x2 page count live data, 0x4 view model, 0x8 full rebind
    PDFPageListToolbarListener viewModel = this.viewModel;
    android.graphics.drawable.Drawable secondIconSecondValue = null;
    int viewModelTitleTextInvertColorsViewGONEViewINVISIBLE = 0;
    android.graphics.drawable.Drawable thirdIconInvertColorsJavaLangObjectNullBookListener = null;

    if ((dirtyFlags & 0xfL) != 0) {

        if ((dirtyFlags & 0xdL) != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> viewModelTitleText = null;
                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.getTitleText();
                }
                // Registering in slot 0 routes later changes of this LiveData to
                // onChangeViewModelTitleText; with no view model, passing null drops any earlier
                // registration.
                updateLiveDataRegistration(0, viewModelTitleText);
                // safeUnbox turns a null LiveData or a null value into false.
                boolean viewModelTitleTextValue = ViewDataBinding.safeUnbox(viewModelTitleText != null ? viewModelTitleText.getValue() : null);
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelTitleTextValue) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }

                // read viewModel.titleText.getValue() ? @drawable/ic_cover_off : @drawable/ic_cover
                thirdIconInvertColorsJavaLangObjectNullBookListener = e.a_2.b(this.thirdIcon.getContext(),
                        viewModelTitleTextValue ? jp.co.talvaza.activity.R.drawable.ic_cover_off
                        : jp.co.talvaza.activity.R.drawable.ic_cover);
                // read viewModel.titleText.getValue() ? View.INVISIBLE : View.VISIBLE
                if (viewModelTitleTextValue) {
                    // Example: a true title value gives ic_cover_off on thirdIcon and hides
                    // secondIcon with INVISIBLE, keeping its space; false or null gives ic_cover
                    // and leaves 0, which is View.VISIBLE.
                    viewModelTitleTextInvertColorsViewGONEViewINVISIBLE = View.INVISIBLE;
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> viewModel1 = null;
                if (viewModel != null) {
                    // read viewModel.pageCountText
                    viewModel1 = viewModel.getPageCountText();
                }
                // Slot 1 routes this LiveData's changes to onChangeViewModelPageCountText, which
                // sets bit 0x2.
                updateLiveDataRegistration(1, viewModel1);
                boolean pageCountTextValue = ViewDataBinding.safeUnbox(viewModel1 != null ? viewModel1.getValue() : null);
            if((dirtyFlags & 0xeL) != 0) {
                if(pageCountTextValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read viewModel.pageCountText.getValue() ? @drawable/ic_bm_on : @drawable/ic_bm_off
                Context context;
                int drawableRes;
                // true selects ic_bm_on and false or null selects ic_bm_off, both resolved from
                // secondIcon's context.
                if (pageCountTextValue) {
                    context = this.secondIcon.getContext();
                    drawableRes = jp.co.talvaza.activity.R.drawable.ic_bm_on;
                }
                else {
                    context = this.secondIcon.getContext();
                    drawableRes = jp.co.talvaza.activity.R.drawable.ic_bm_off;
                }
                secondIconSecondValue = e.a_2.b(context, drawableRes);
        }
    }
    if ((dirtyFlags & 0x8L) != 0) {
            // firstIcon sends id 1 (onBackClick), secondIcon sends id 3 (onSelectAll) and
            // thirdIcon sends id 2 (onDeleteClick).
            this.firstIcon.setOnClickListener(this.backClickListener);
            this.secondIcon.setOnClickListener(this.selectAllClickListener);
            this.thirdIcon.setOnClickListener(this.pageListClickListener);
    }
    // Applied only when the page-count value, view model or full-rebind bit changed, so a
    // title-only change keeps secondIcon's drawable while the next block still updates its
    // visibility.
    if ((dirtyFlags & 0xeL) != 0) {
            this.secondIcon.setImageDrawable(secondIconSecondValue);
    }
    if ((dirtyFlags & 0xdL) != 0) {
            this.secondIcon.setVisibility(viewModelTitleTextInvertColorsViewGONEViewINVISIBLE);
            this.thirdIcon.setImageDrawable(thirdIconInvertColorsJavaLangObjectNullBookListener);
    }
  }
}
