/*
 * Binds a TextReaderViewModel to the text reader layout: four LiveData values (reading state,
 * monochrome mode, whether to show the initial footer, remaining time) and one plain getter set
 * the two footers, the toolbar and the monochrome text view. Bits 0–3 of mDirtyFlags follow the
 * LiveData slots, bit 4 marks a new view model and bit 5 a full invalidate. onFieldChange and
 * setViewModel set bits, and executeBindings snapshots and clears them, re-reads only the flagged
 * values and applies each to its views. The initial and the reading footer are shown one at a
 * time, chosen by the initial-footer flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import androidx.databinding.library.baseAdapters.BR;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.data.book.entity.BookSetting;
import jp.co.talvaza.activity.ui.text_reader.TextReaderFooterInitialView;
import jp.co.talvaza.activity.ui.text_reader.TextReaderFooterReadingView;
import jp.co.talvaza.activity.ui.text_reader.TextReaderScrollView;
import jp.co.talvaza.activity.ui.text_reader.TextReaderToolbarView;
import jp.co.talvaza.activity.ui.text_reader.TextReaderViewModel;

public final class TextReaderBinding extends TextReaderBindingBase {
    /**
     * Views that carry no binding tag and are found by id instead: the scroll view in slot 5 and
     * the footer frame in slot 6.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 32.
     */
    public long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.scrollview, 5);
        sViewsWithIds.put(R.id.footer, 6);
    }

    public TextReaderBinding(DataBindingComponent bindingComponent, View view) {
        // Seven slots: 0 root, 1 toolbar, 2 monochromeText, 3 initialFooter, 4 readingFooter, 5
        // scroll view, 6 footer frame.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private TextReaderBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextReaderFooterInitialView) bindings[3], (TextReaderScrollView) bindings[5], (TextReaderFooterReadingView) bindings[4], (TextView) bindings[2], (TextReaderToolbarView) bindings[1]);
        FrameLayout footer = (FrameLayout) bindings[6];
        this.initialFooter.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.readingFooter.setTag(null);
        this.monochromeText.setTag(null);
        this.toolbar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * The nested checks act as a switch on local ids 0–3: for fieldId 0, a whole-object change,
     * each sets bit 1 << id and returns true; any other id returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    LiveData liveData = (LiveData) object;
                    if (fieldId != 0) {
                        return false;
                    }
                    synchronized (this) {
                        this.mDirtyFlags |= 8;
                    }
                    return true;
                }
                LiveData liveData = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            }
            LiveData liveData = (LiveData) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        LiveData liveData = (LiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 16 is in every mask tested in executeBindings, so a new view model re-reads all values
     * and moves the LiveData registrations to the new sources.
     */
    @Override
    public final void setViewModel(TextReaderViewModel textReaderViewModel) {
        this.viewModel = textReaderViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock keeps a change that arrives mid-pass for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TextReaderViewModel textReaderViewModel = this.viewModel;
        Long remainTimeValue = null;
        boolean isReading;
        int readingFooterVisibility;
        int lineOfReading;
        BookSetting.MonochromeMode monochromeMode;
        int initialFooterVisibility;
        long remainTime;
        // 63 covers bits 0–5. Each sub-block also tests 48, the view-model and full-invalidate
        // bits, so those two refresh everything.
        if ((63 & dirtyFlags) != 0) {
            if ((dirtyFlags & 49) != 0) {
                LiveData<Boolean> isReadingLiveData = textReaderViewModel != null ? textReaderViewModel.getIsReading() : null;
                updateLiveDataRegistration(0, isReadingLiveData);
                isReading = ViewDataBinding.safeUnbox(isReadingLiveData != null ? isReadingLiveData.getValue() : null);
            } else {
                isReading = false;
            }
            if ((dirtyFlags & 50) != 0) {
                LiveData<BookSetting.MonochromeMode> monochromeModeLiveData = textReaderViewModel != null ? textReaderViewModel.getMonochromeMode() : null;
                updateLiveDataRegistration(1, monochromeModeLiveData);
                monochromeMode = monochromeModeLiveData != null ? monochromeModeLiveData.getValue() : null;
            } else {
                monochromeMode = null;
            }
            // 52 is bit 2, the initial-footer LiveData, plus 48.
            long footerFlags = dirtyFlags & 52;
            if (footerFlags != 0) {
                LiveData<Boolean> showInitialFooterLiveData = textReaderViewModel != null ? textReaderViewModel.getShowInitialFooter() : null;
                updateLiveDataRegistration(2, showInitialFooterLiveData);
                boolean showInitialFooter = ViewDataBinding.safeUnbox(showInitialFooterLiveData != null ? showInitialFooterLiveData.getValue() : null);
                if (footerFlags != 0) {
                    dirtyFlags |= showInitialFooter ? 512L : 256L;
                }
                // Example: showInitialFooter true gives initial 0 (View.VISIBLE) and reading 8
                // (View.GONE); false, or a null value unboxed to false, gives initial 8 and
                // reading 0.
                readingFooterVisibility = 8;
                if (showInitialFooter) {
                    initialFooterVisibility = 0;
                } else {
                    initialFooterVisibility = 8;
                }
                boolean hideInitialFooter = !showInitialFooter;
                if ((dirtyFlags & 52) != 0) {
                    dirtyFlags |= hideInitialFooter ? 128L : 64L;
                }
                if (hideInitialFooter) {
                    readingFooterVisibility = 0;
                }
            } else {
                // These defaults are never applied, because the visibility block uses the same 52
                // mask.
                readingFooterVisibility = 0;
                initialFooterVisibility = 0;
            }
            if ((dirtyFlags & 56) != 0) {
                LiveData<Long> remainTimeLiveData = textReaderViewModel != null ? textReaderViewModel.getRemainTime() : null;
                updateLiveDataRegistration(3, remainTimeLiveData);
                if (remainTimeLiveData != null) {
                    remainTimeValue = remainTimeLiveData.getValue();
                }
                // A remaining time that has not arrived yet shows as 0.
                if (remainTimeValue != null) {
                    remainTime = remainTimeValue;
                } else {
                    remainTime = 0L;
                }
            } else {
                remainTime = 0L;
            }
            // lineOfReading comes from a plain getter, not LiveData, so it is read only when the
            // view model is replaced or everything is invalidated; later changes to it reach the
            // footer only through another setViewModel or invalidateAll.
            if ((dirtyFlags & 48) != 0 && textReaderViewModel != null) {
                lineOfReading = textReaderViewModel.getLineOfReading();
            } else {
                lineOfReading = 0;
            }
        } else {
            remainTime = 0L;
            monochromeMode = null;
            isReading = false;
            lineOfReading = 0;
            initialFooterVisibility = 0;
            readingFooterVisibility = 0;
        }
        if ((52 & dirtyFlags) != 0) {
            // Both visibilities come from the same flag, so the footers always switch together.
            this.initialFooter.setVisibility(initialFooterVisibility);
            this.readingFooter.setVisibility(readingFooterVisibility);
        }
        // The line value and the three listeners depend only on the view model, so they share the
        // 48 mask; a null view model clears the listeners.
        if ((48 & dirtyFlags) != 0) {
            this.initialFooter.setLineOfReading(lineOfReading);
            this.initialFooter.setListener(textReaderViewModel);
            this.readingFooter.setListener(textReaderViewModel);
            this.toolbar.setListener(textReaderViewModel);
        }
        if ((dirtyFlags & 49) != 0) {
            this.readingFooter.setIsReading(isReading);
        }
        if ((dirtyFlags & 56) != 0) {
            this.readingFooter.setRemainTime(remainTime);
        }
        if ((dirtyFlags & 50) != 0) {
            TextView textView = this.monochromeText;
            // A switch on an enum throws NullPointerException when the value is null. This runs
            // whenever bit 2 or a view-model bit is set, even if the monochrome LiveData has no
            // value yet.
            // A null value takes the default colours.
            if (monochromeMode == null) {
                textView.setTextColor(-16777216);
                textView.setBackgroundColor(-1);
            } else switch (monochromeMode) {
                // WHITE swaps the two colours of the default branch; every other mode gets the
                // same colours as a null value.
                case WHITE:
                    textView.setTextColor(-1);
                    textView.setBackgroundColor(-16777216);
                    break;
                default:
                    textView.setTextColor(-16777216);
                    textView.setBackgroundColor(-1);
                    break;
            }
            // The toolbar receives the mode as it is, null included.
            this.toolbar.setMonochromeMode(monochromeMode);
        }
    }

    /**
     * No included layouts exist here, so only this binding's own bits count.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            try {
                return this.mDirtyFlags != 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Replaces the flags with 32, which every mask includes, so the next pass recomputes
     * everything.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * Only BR.viewModel is accepted; other ids return false and leave the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((TextReaderViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
