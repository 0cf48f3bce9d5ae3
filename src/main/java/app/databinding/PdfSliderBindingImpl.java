/*
 * Binds a PDF page slider, its "value / total" label and a return-to-page button to a
 * PDFReaderViewModel and a page count. Three LiveData from the view model are observed in slots 0
 * to 2: the jump position, the jump history and the Integer returned by getLifecycleOwner. Those
 * LiveData and the two setters each set a dirty bit. executeBindings recomputes only the label,
 * slider value, slider maximum, history marks and button state that depend on the changed bits.
 */
package app.databinding;

import android.content.res.Resources;
import androidx.databinding.library.baseAdapters.BR;
import adapters.ViewBindingAdapters;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import adapters.TextBindingAdapters;
import kotlin.jvm.internal.Intrinsics;
import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.data.book.entity.JumpHistory;
import jp.co.talvaza.activity.data.book.entity.JumpPosition;
import jp.co.talvaza.activity.ui.pdf_reader.PDFPageSliderView;
import jp.co.talvaza.activity.ui.pdf_reader.PDFReaderViewModel;
import jp.co.talvaza.activity.ui.pdf_reader.slider.HistorySlider;
import listeners.PositionClickListener;
import listeners.TouchListener;

public final class PdfSliderBindingImpl extends PdfPageSliderBinding implements PositionClickListener.PositionClickCallback, TouchListener.TouchCallback {

    /**
     * Sends id 2, but onItemClick ignores the id, so every pageButton click calls resetSlider.
     */
    @NonNull
    public final PositionClickListener clickListener;

    @NonNull
    public final TouchListener touchListener;

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Bit 1 is the jump position, 2 the jump history, 4 the getLifecycleOwner LiveData, 8 the page
     * count, 16 the view model and 32 a full invalidation. invalidateAll in the constructor
     * replaces the -1 start value with 32.
     */
    public long dirtyFlags = -1L;

    public PdfSliderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private PdfSliderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (HistorySlider) bindings[1], (Button) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object)null);
        this.pageLabel.setTag((Object)null);
        this.slider.setTag((Object)null);
        this.pageButton.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new PositionClickListener((PositionClickListener.PositionClickCallback)this, 2);
        this.touchListener = new TouchListener((TouchListener.TouchCallback)this);
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int index, Object obj, int fieldId) {
        boolean fieldChanged;
        // The index is the slot given to updateLiveDataRegistration in executeBindings: 0 is the
        // jump position, 1 the jump history and 2 the getLifecycleOwner LiveData.
        switch(index) {
            case 0:
                fieldChanged = this.onChangeJumpPosition((LiveData<JumpPosition>) obj, fieldId);
                break;
            case 1:
                fieldChanged = this.onChangeJumpHistory((LiveData<JumpHistory>) obj, fieldId);
                break;
            case 2:
                fieldChanged = this.onChangeLifecycleOwner((LiveData<Integer>) obj, fieldId);
                break;
            default:
                fieldChanged = false;
        }

        return fieldChanged;
    }

    private boolean onChangeJumpPosition(LiveData<JumpPosition> data, int fieldId) {
        // Only a whole-value change (fieldId 0) marks the bit; returning true asks the library to
        // schedule a rebind.
        if (fieldId == 0) {

            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeJumpHistory(LiveData<JumpHistory> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeLifecycleOwner(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {

            synchronized(this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void setPage(int currentPage) {
        this.currentPage = currentPage;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public final void setPdfReaderListener(@Nullable PDFReaderViewModel listener) {
        this.pageListener = listener;
        synchronized(this) {
            this.dirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position) {
        PDFPageSliderView.PageSliderDataSource dataSource = this.pageListener;
        if (dataSource != null) {
            dataSource.resetSlider();
        }

    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing the mask under the lock lets changes that arrive mid-pass set
            // new bits and schedule another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        int page = this.currentPage;
        PDFPageSliderView.PageSliderDataSource pageListener = this.pageListener;
        String pageText = null;
        String returnPage = null;
        // true when the observed page is not past the page count
        boolean valueInRange = false;

        boolean visibleButton = false;
        int value = 0;
        JumpHistory jumpHistory = null;

        if (!((dirtyFlags & 63L) == 0L)) {
            // Mask 49 is bits 1, 16 and 32: the jump position, the view model or a full
            // invalidation.
            if ((dirtyFlags & 49L) != 0L) {
                LiveData<JumpPosition> jumpPosition = null;
                if (pageListener != null) {
                    jumpPosition = pageListener.getJumpPosition();
                }

                this.updateLiveDataRegistration(0, jumpPosition);
                JumpPosition jumpPositionValue = null;
                if (jumpPosition != null) {
                    jumpPositionValue = jumpPosition.getValue();
                }

                // 1 is added before formatting, so a stored page of 4 shows as 5 in the
                // pdf_return_page string, and a missing value shows as 1.
                int pageValue = jumpPositionValue != null ? jumpPositionValue.getPage() : 0;
                Resources pageButtonResources = this.pageButton.getResources();
                returnPage = pageButtonResources.getString(R.string.pdf_return_page, new Object[]{pageValue + 1});
            }

            if ((dirtyFlags & 50L) != 0L) {
                LiveData<JumpHistory> jumpHistoryValue = null;
                if (pageListener != null) {
                    jumpHistoryValue = pageListener.getJumpHistory();
                }

                this.updateLiveDataRegistration(1, jumpHistoryValue);
                if (jumpHistoryValue != null) {
                    jumpHistory = jumpHistoryValue.getValue();
                }

                // The button shows unless a history exists and is empty, so a null history still
                // shows it.
                visibleButton = !(jumpHistory != null ? jumpHistory.isEmpty() : false);
            }

            // Mask 60 is bits 4, 8, 16 and 32: the getLifecycleOwner value, the page count, the
            // view model or a full invalidation.
            if ((dirtyFlags & 60L) != 0L) {
                LiveData<Integer> lifecycleOwner = null;
                if (pageListener != null) {
                    lifecycleOwner = pageListener.getLifecycleOwner();
                }

                this.updateLiveDataRegistration(2, lifecycleOwner);

                Integer data = lifecycleOwner != null ? lifecycleOwner.getValue() : null;
                // safeUnbox turns a null into 0, so with no data the label starts at 1. For
                // example, a value of 4 with page 10 gives value 5, the label "5 / 10" and
                // valueInRange true.
                value = ViewDataBinding.safeUnbox(data) + 1;

                valueInRange = value <= page;
                pageText = value + " / " + page;

                if ((dirtyFlags & 60L) != 0L) {
                    dirtyFlags |= valueInRange ? 128L : 64L;
                }
            }
        }

        int pageBindValue = 0;
        if ((dirtyFlags & 60L) != 0L) {
            // The slider value is capped at the page count: with value 13 and page 10 the slider
            // is set to 10 while the label reads "13 / 10".
            pageBindValue = ViewDataBinding.safeUnbox(Integer.valueOf(valueInRange ? value : page));
        }

        if ((dirtyFlags & 32L) != 0L) {
            // The listeners are attached only on a full invalidation.
            rootLayout.setOnTouchListener(touchListener);
            pageButton.setOnClickListener(clickListener);
        }

        if ((dirtyFlags & 60L) != 0L) {
            TextBindingAdapters.setText(pageLabel, pageText);
            slider.setValue(pageBindValue);
        }

        if ((dirtyFlags & 40L) != 0L) {
            // Mask 40 is bits 8 and 32, so the slider maximum follows only the page count.
            slider.setValueTo(page);
        }

        if ((dirtyFlags & 50L) != 0L) {
            HistorySlider historyView = slider;
            Intrinsics.checkNotNullParameter(historyView, "<this>");

            historyView.setJumpedHistory(jumpHistory);
            ViewBindingAdapters.setVisible(pageButton, visibleButton);
        }

        if ((dirtyFlags & 49L) != 0L) {
            TextBindingAdapters.setText(pageButton, returnPage);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Only bit 32 is set, but every update mask includes 32, so a full invalidation
            // refreshes all views and reattaches the listeners.
            this.dirtyFlags = 32L;
        }

        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.page == variableId) {
            // The page variable must be non-null, since it is unboxed to int here.
            setPage((Integer) variable);
        } else if (BR.viewModel == variableId) {
            setPdfReaderListener((PDFReaderViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
