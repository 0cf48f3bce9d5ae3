/*
 * Binds a PDFReaderViewModel to the PDF reader screen: eight LiveData values from the view model
 * drive loading and PDF view visibility, the toolbar title and expansion, brightness, the book
 * shown in both sliders, page direction, colour inversion, margins and the PDF file itself. Each
 * source owns one bit of mDirtyFlags: bits 0–7 for the LiveData slots, bit 8 for the included
 * loading binding, bit 9 for a new view model and bit 10 for a full invalidate. onFieldChange,
 * setViewModel and invalidateAll set bits and request a rebind; executeBindings takes and clears
 * the flags under the lock, re-reads only the flagged values and pushes them to the child views.
 * When the path or the BookSetting changes, it opens the path with a new PdfRenderer, builds a
 * PdfPageProvider with the setting's margins and installs it in the curl view. The included
 * loading binding follows this binding's lifecycle owner, and executeBindings runs that binding's
 * pending work at the end of each pass.
 */
package app.databinding;

import android.content.Context;
import androidx.databinding.library.baseAdapters.BR;
import android.graphics.pdf.PdfRenderer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import adapters.ViewBindingAdapters;

import fi.harism.curl.CurlView;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.data.book.entity.BookSetting;
import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.pdf_reader.PDFReaderView;
import jp.co.talvaza.activity.pdf_reader.PdfPageProvider;
import jp.co.talvaza.activity.ui.pdf_reader.PDFPageSliderView;
import jp.co.talvaza.activity.ui.pdf_reader.PDFReaderToolbarView;
import jp.co.talvaza.activity.ui.pdf_reader.PDFReaderViewModel;
import jp.co.talvaza.activity.ui.pdf_reader.PDFThumbnailSliderView;

import app.pdf.PdfRendererProvider;

public final class PdfReaderBinding extends PdfReaderBindingBase {
    /**
     * Describes the single included layout: the root view, slot 0, holds view_my_books_loading,
     * whose binding is placed in slot 6 of the bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public final LinearLayout controlsLayout;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with just the
     * full-rebind bit 1024.
     */
    public long mDirtyFlags = -1;

    static {
        // The 7 matches the seven binding slots passed to mapBindings.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"view_my_books_loading"}, new int[]{6}, new int[]{R.layout.view_my_books_loading});
    }

    public PdfReaderBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills seven slots: 0 root ConstraintLayout, 1 pdfView, 2 toolbar, 3
        // controlsLayout, 4 thumbnailSlider, 5 pageSlider and 6 the included loading binding; the
        // private constructor casts each slot to its view type.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, null));
    }

    private PdfReaderBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (BaseBinding) bindings[6], (ConstraintLayout) bindings[0], (PDFPageSliderView) bindings[5], (PDFReaderToolbarView) bindings[2], (PDFReaderView) bindings[1], (PDFThumbnailSliderView) bindings[4]);
        // Links the included loading binding to this binding as its container.
        ViewDataBinding viewDataBinding = this.loadingBinding;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        // Clears the tags that mapBindings used to locate each view, so only the R.id.dataBinding
        // tag set on the root remains meaningful.
        this.rootLayout.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[3];
        this.controlsLayout = linearLayout;
        linearLayout.setTag(null);
        this.pageSlider.setTag(null);
        this.toolbar.setTag(null);
        this.pdfView.setTag(null);
        this.thumbnailSlider.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        view.setTag(R.id.dataBinding, this);
        // Schedules the first bind, in which every value is computed and applied.
        invalidateAll();
    }

    /**
     * Turns a change notification into a dirty bit. Local ids 0–7 are the LiveData slots that
     * executeBindings registers with updateLiveDataRegistration, and id 8 is the included binding.
     * Only fieldId 0, a change of the whole object, counts; any other field id, or an unknown
     * local id, returns false, which tells the framework no rebind is needed.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 holds the getPageSliderState LiveData. Each case sets bit 1 << localFieldId,
            // here 1, and case 8 sets 256.
            case 0: {
                LiveData liveData = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                // The same monitor guards the read-and-clear in executeBindings, so this bit
                // either lands before the snapshot or survives for the next pass.
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            }
            case 1: {
                LiveData liveData = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            }
            case 2: {
                LiveData liveData = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            }
            case 3: {
                LiveData liveData = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            }
            case 4: {
                LiveData liveData = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            }
            case 5: {
                LiveData liveData = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            }
            case 6: {
                LiveData liveData = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;
            }
            case 7: {
                LiveData liveData = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
                return true;
            }
            // Bit 256 for the included binding is not part of the 1791 mask in executeBindings, so
            // it recomputes none of this layout's values; executeBindingsOn still runs the
            // included binding itself.
            case 8: {
                BaseBinding binding = (BaseBinding) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 256;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Forwards the owner to the included binding so its LiveData is observed with the same
     * lifecycle as this layout's.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.loadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Bit 512 is part of every mask tested in executeBindings, so a new view model, or null, makes
     * every value be re-read and every LiveData slot re-registered against the new sources.
     */
    @Override
    public final void setViewModel(PDFReaderViewModel pdfReaderViewModel) {
        this.viewModel = pdfReaderViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    /**
     * Runs in two phases: it computes each value whose source bit, view-model bit or
     * full-invalidate bit is set, then applies each group to its views under the same mask.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags in one locked step means a change arriving mid-pass sets
        // fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PDFReaderViewModel pdfReaderViewModel = this.viewModel;
        boolean loadingVisible;
        boolean pdfViewVisible;
        float brightness;
        boolean shouldInvertColors;
        boolean controlsVisible;
        boolean orientation;
        BookWithDownload book;
        String pdfPath;
        String title;
        float marginTRate;
        float marginRRate;
        float marginBRate;
        float marginLRate;
        int curlViewDirection;
        boolean autoBlankCut;
        // 1791 covers bits 0–7, 9 and 10. If none is set, as when only bit 8 changed, every value
        // keeps its default and no view of this layout is touched, since each apply block below
        // also needs one of those bits.
        if ((1791 & dirtyFlags) != 0) {
            // Each block tests its own bit plus 1536, the view-model and full-invalidate bits;
            // 1537 adds bit 0. updateLiveDataRegistration swaps the observed source, so later
            // changes return as local field 0, and with no view model the source and the title are
            // both null.
            if ((dirtyFlags & 1537) != 0) {
                LiveData<String> pageSliderState = pdfReaderViewModel != null ? pdfReaderViewModel.getPageSliderState() : null;
                updateLiveDataRegistration(0, pageSliderState);
                title = pageSliderState != null ? pageSliderState.getValue() : null;
            } else {
                title = null;
            }
            if ((dirtyFlags & 1538) != 0) {
                LiveData<Boolean> monochromeMode = pdfReaderViewModel != null ? pdfReaderViewModel.getMonochromeMode() : null;
                updateLiveDataRegistration(1, monochromeMode);
                // safeUnbox turns a null Boolean into false, so a value that has not arrived yet
                // hides the loading view and shows pdfView.
                loadingVisible = ViewDataBinding.safeUnbox(monochromeMode != null ? monochromeMode.getValue() : null);
                // pdfViewVisible is always the opposite of loadingVisible, so exactly one of the
                // two views is shown once this block has run.
                pdfViewVisible = ViewDataBinding.safeUnbox(!loadingVisible);
            } else {
                loadingVisible = false;
                pdfViewVisible = false;
            }
            if ((dirtyFlags & 1540) != 0) {
                LiveData<Float> toolbarVisible = pdfReaderViewModel != null ? pdfReaderViewModel.getToolbarVisible() : null;
                updateLiveDataRegistration(2, toolbarVisible);
                Float brightnessValue = toolbarVisible != null ? toolbarVisible.getValue() : null;
                // A missing Float gives brightness 0.
                if (brightnessValue != null) {
                    brightness = brightnessValue.floatValue();
                } else {
                    brightness = 0.0f;
                }
            } else {
                brightness = 0.0f;
            }
            if ((dirtyFlags & 1544) != 0) {
                LiveData<BookWithDownload> bookLiveData = pdfReaderViewModel != null ? pdfReaderViewModel.getBook() : null;
                updateLiveDataRegistration(3, bookLiveData);
                book = bookLiveData != null ? bookLiveData.getValue() : null;
            } else {
                book = null;
            }
            // 1680 joins bit 4 (the path from getZoomState) and bit 7 (the BookSetting from
            // getThumbnailState), because loading the renderer below needs both the path and the
            // margins; both slots are re-registered when either changes.
            if ((dirtyFlags & 1680) != 0) {
                LiveData<String> zoomState;
                LiveData<BookSetting> thumbnailState;
                if (pdfReaderViewModel != null) {
                    zoomState = pdfReaderViewModel.getZoomState();
                    thumbnailState = pdfReaderViewModel.getThumbnailState();
                } else {
                    zoomState = null;
                    thumbnailState = null;
                }
                updateLiveDataRegistration(4, zoomState);
                updateLiveDataRegistration(7, thumbnailState);
                pdfPath = zoomState != null ? zoomState.getValue() : null;
                BookSetting bookSetting = thumbnailState != null ? thumbnailState.getValue() : null;
                // Direction and inversion need bit 7 (mask 1664). If only the path changed they
                // stay at their defaults here, but the block that applies them uses the same 1664
                // mask, so the views keep their current values.
                if ((dirtyFlags & 1664) != 0) {
                    BookSetting.CoverOrientation coverOrientation;
                    if (bookSetting != null) {
                        shouldInvertColors = bookSetting.shouldInvertColors();
                        coverOrientation = bookSetting.getCoverOrientation();
                    } else {
                        coverOrientation = null;
                        shouldInvertColors = false;
                    }
                    if (coverOrientation != null) {
                        curlViewDirection = coverOrientation.getCurlViewDirection();
                    } else {
                        // A setting without a cover orientation gives direction 0.
                        curlViewDirection = 0;
                    }
                } else {
                    shouldInvertColors = false;
                    curlViewDirection = 0;
                }
                // Without a BookSetting, autoBlankCut is false and every margin rate is 0, so a
                // file loaded before its setting arrives gets no margins or blank cutting until
                // bit 7 triggers a reload.
                if (bookSetting != null) {
                    autoBlankCut = bookSetting.getAutoBlankCut();
                    marginRRate = bookSetting.getMarginRRate();
                    marginTRate = bookSetting.getMarginTRate();
                    marginBRate = bookSetting.getMarginBRate();
                    marginLRate = bookSetting.getMarginLRate();
                } else {
                    marginLRate = 0.0f;
                    marginRRate = 0.0f;
                    autoBlankCut = false;
                    marginTRate = 0.0f;
                    marginBRate = 0.0f;
                }
            } else {
                pdfPath = null;
                marginLRate = 0.0f;
                shouldInvertColors = false;
                marginRRate = 0.0f;
                autoBlankCut = false;
                curlViewDirection = 0;
                marginTRate = 0.0f;
                marginBRate = 0.0f;
            }
            if ((dirtyFlags & 1568) != 0) {
                LiveData<Boolean> searchState = pdfReaderViewModel != null ? pdfReaderViewModel.getSearchState() : null;
                updateLiveDataRegistration(5, searchState);
                // A null search value unboxes to false and negates to true, so the controls show;
                // a true value hides both controlsLayout and the toolbar.
                controlsVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(searchState != null ? searchState.getValue() : null));
            } else {
                controlsVisible = false;
            }
            if ((dirtyFlags & 1600) != 0) {
                LiveData<Boolean> orientationLiveData = pdfReaderViewModel != null ? pdfReaderViewModel.getOrientation() : null;
                updateLiveDataRegistration(6, orientationLiveData);
                // A null value becomes false, which collapses the toolbar below.
                orientation = ViewDataBinding.safeUnbox(orientationLiveData != null ? orientationLiveData.getValue() : null);
            } else {
                orientation = false;
            }
        } else {
            pdfPath = null;
            title = null;
            book = null;
            pdfViewVisible = false;
            loadingVisible = false;
            brightness = 0.0f;
            curlViewDirection = 0;
            shouldInvertColors = false;
            controlsVisible = false;
            orientation = false;
            marginBRate = 0.0f;
            marginTRate = 0.0f;
            marginRRate = 0.0f;
            marginLRate = 0.0f;
            autoBlankCut = false;
        }
        if ((dirtyFlags & 1538) != 0) {
            // The included layout is toggled through its root view, together with pdfView, from
            // the values computed under the same 1538 mask.
            ViewBindingAdapters.setVisible(this.loadingBinding.getRoot(), loadingVisible);
            ViewBindingAdapters.setVisible(this.pdfView, pdfViewVisible);
        }
        if ((1568 & dirtyFlags) != 0) {
            ViewBindingAdapters.setVisible(this.controlsLayout, controlsVisible);
            ViewBindingAdapters.setVisible(this.toolbar, controlsVisible);
        }
        if ((dirtyFlags & 1544) != 0) {
            this.pageSlider.setBook(book);
            this.thumbnailSlider.setBook(book);
        }
        // Listeners change only with the view model or a full invalidate. The same view model
        // object, or null, becomes the listener of all four child views.
        if ((dirtyFlags & 1536) != 0) {
            this.pageSlider.setListener(pdfReaderViewModel);
            this.toolbar.setListener(pdfReaderViewModel);
            this.pdfView.setListener(pdfReaderViewModel);
            this.thumbnailSlider.setListener(pdfReaderViewModel);
        }
        if ((dirtyFlags & 1600) != 0) {
            PDFReaderToolbarView pdfReaderToolbarView = this.toolbar;
            // The orientation flag goes into the expanded state of the toolbar's own binding.
            pdfReaderToolbarView.getBinding().setExpanded(orientation);
        }
        if ((dirtyFlags & 1537) != 0) {
            PDFReaderToolbarView pdfReaderToolbarView2 = this.toolbar;
            // The value of getPageSliderState becomes the toolbar title.
            pdfReaderToolbarView2.getBinding().setTitle(title);
        }
        if ((dirtyFlags & 1540) != 0) {
            this.pdfView.setBrightness(brightness);
        }
        if ((dirtyFlags & 1664) != 0) {
            this.pdfView.setDirection(curlViewDirection);
            this.pdfView.setShouldInvertColors(shouldInvertColors);
        }
        // This runs whenever the path or the BookSetting changes, so a margin change reopens the
        // file and keeps the current page. A null path skips the whole load and leaves the current
        // renderer and provider in place.
        if ((dirtyFlags & 1680) != 0) {
            PDFReaderView pdfReaderView = this.pdfView;
            if (pdfPath != null) {
                try {
                    // The previous renderer is kept so it can be closed after the curl view has
                    // switched to the new provider.
                    PdfRenderer oldRenderer = pdfReaderView.renderer;
                    PdfRenderer renderer = pdfReaderView.renderer = new PdfRendererProvider(pdfPath).getRenderer();
                    // The first load starts at the stored index, a reload keeps the current page
                    boolean isFirstLoad = pdfReaderView.pageProvider == null;
                    Context context = pdfReaderView.getContext();
                    PdfPageProvider pageProvider = new PdfPageProvider(context, renderer);
                    pageProvider.autoBlankCut = autoBlankCut;
                    pageProvider.marginLRate = marginLRate;
                    pageProvider.marginRRate = marginRRate;
                    pageProvider.marginTRate = marginTRate;
                    pageProvider.marginBRate = marginBRate;
                    pdfReaderView.pageProvider = pageProvider;
                    CurlView curlView = pdfReaderView.binding.curlView;
                    // A new size observer is attached to the curl view on every load.
                    curlView.setSizeChangedObserver(new PDFReaderView.CurlSizeChangedObserver(curlView));
                    // Example: a first load with initialIndex 5 opens on page 5; a reload while
                    // showing page 12 reads 12 before setPageProvider and restores it with
                    // setCurrentIndex.
                    int index = isFirstLoad ? pdfReaderView.initialIndex : curlView.getCurrentIndex();
                    curlView.setPageProvider(pdfReaderView.pageProvider);
                    // On the first load oldRenderer is null, and a renderer identical to the new
                    // one is never closed.
                    if (oldRenderer != null && oldRenderer != renderer) {
                        oldRenderer.close();
                    }
                    curlView.setCurrentIndex(index);
                    TextView longPressPageCounter = pdfReaderView.longPressPageCounter;
                    if (longPressPageCounter != null) {
                        // 4 is View.INVISIBLE, which hides the counter and the cover but keeps
                        // their layout space before they are handed to the curl view.
                        longPressPageCounter.setVisibility(4);
                    }
                    curlView.setLongPressPageCounter(longPressPageCounter);
                    TextView fastCover = pdfReaderView.fastCover;
                    if (fastCover != null) {
                        fastCover.setVisibility(4);
                    }
                    curlView.setFastCover(fastCover);
                    // The existing listener is passed to setListener again after the new provider
                    // and curl view wiring are in place.
                    PDFReaderView.PageListener listener = pdfReaderView.listener;
                    if (listener != null) {
                        pdfReaderView.setListener(listener);
                    }
                } catch (Exception e) {
                    PDFReaderView.PageListener pageListener = pdfReaderView.listener;
                    if (pageListener != null) {
                        pageListener.onLoaded();
                    }
                }
            }
        }
        // Runs the included loading binding's pending work after this layout's own updates, on
        // every pass.
        this.executeBindingsOn(loadingBinding);
    }

    /**
     * Pending work exists if this binding has dirty bits or the included binding reports its own.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.loadingBinding.hasPendingBindings();
    }

    /**
     * Replaces the flags with 1024 rather than adding to them; since every mask includes 1024, the
     * next pass recomputes and applies everything. The included binding is invalidated as well.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1024L;
        }
        this.loadingBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Only BR.viewModel is accepted, and other ids return false; a value that is not a
     * PDFReaderViewModel makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((PDFReaderViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
