/*
 * Binds the audio player screen to an AudioPlayViewModel. setViewModel stores the model and sets
 * bit 11. executeBindings then reads eleven LiveData through value(), which registers each under
 * its own local field id from 0 to 10. A later change to any of them therefore reaches
 * onFieldChange, sets that field's bit and schedules another pass. Each pass rewrites every view
 * from the current values whatever bit is set; only the click callback and the toolbar listener
 * wait for bit 11 or 12.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.LiveData;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.ui.audio.AudioPlayToolbarView;
import jp.co.talvaza.activity.ui.audio.AudioPlayViewModel;

/**
 * What the data-binding compiler generates for fragment_audio_play, the audio player screen: the book's title, the
 * elapsed (viewModel.title) and remaining (viewModel.author) time, the seek bar on position/duration, the volume bar
 * on progress/speed, play/pause by playing, repeat by looping, back/forward enabled by hasPreviousBook/hasNextBook;
 * the play button calls viewModel.play(), the toolbar's action goes to viewModel.onAction().
 */
public final class AudioPlayToolbarBinding2Impl extends AudioPlayToolbarBinding2 {

    /**
     * Slot numbers for mapBindings: slot 0 is the root and slots 1 to 10 are the views listed
     * below. The constructor casts each slot to its view type.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.playerToolbar, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.timeText, 4);
        sViewsWithIds.put(R.id.durationText, 5);
        sViewsWithIds.put(R.id.backButton, 6);
        sViewsWithIds.put(R.id.playButton, 7);
        sViewsWithIds.put(R.id.forwardButton, 8);
        sViewsWithIds.put(R.id.repeatButton, 9);
        sViewsWithIds.put(R.id.seekBar, 10);
    }

    private final ImageButton playButton;
    /** One bit a local field (the view model's live data, in the order they are registered), then viewModel, then all. */
    private long mDirtyFlags = -1;
    /**
     * Reads mViewModel at click time, so it calls play() on whichever model is set then and does
     * nothing while none is set.
     */
    private final View.OnClickListener mPlayCallback = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AudioPlayViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.play();
            }
        }
    };

    public AudioPlayToolbarBinding2Impl(@Nullable DataBindingComponent bindingComponent, View root) {
        // The array has eleven slots: the root plus the ten ids mapped in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private AudioPlayToolbarBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageButton) bindings[6], (ImageButton) bindings[8], (SeekBar) bindings[10],
                (TextView) bindings[2], (AudioPlayToolbarView) bindings[1], (ImageButton) bindings[9],
                (SeekBar) bindings[3], (TextView) bindings[5], (TextView) bindings[4]);
        // The play button, slot 7, is the one view this class keeps for itself; the other views go
        // to the superclass constructor.
        playButton = (ImageButton) bindings[7];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 12 marks a full rebind. It also satisfies the listener check at the end of
            // executeBindings, so the first pass installs the click callback and the toolbar
            // listener.
            mDirtyFlags = 1L << 12;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((AudioPlayViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AudioPlayViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // Bit 11 sits just above the eleven local field bits, 0 to 10.
            mDirtyFlags |= 1L << 11;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change reported for the whole object marks the field. Any other field id returns
        // false, and no rebind follows. Example: a new value in the LiveData at field 3 sets bit 1
        // << 3, which is 8.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    /**
     * Registering before reading means a later change in this LiveData is reported under
     * localFieldId. The result is null when there is no LiveData, for instance when no view model
     * is set.
     */
    private <T> T value(int localFieldId, @Nullable LiveData<T> liveData) {
        updateLiveDataRegistration(localFieldId, liveData);
        return liveData == null ? null : liveData.getValue();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A pass with no dirty bits leaves the views untouched.
        if (dirtyFlags == 0) {
            return;
        }
        AudioPlayViewModel vm = mViewModel;
        // The ids passed to value() fix the bit layout. The getTitle() LiveData is field 0 and its
        // string goes to timeText below; getAuthor() is field 1 and goes to durationText.
        String elapsed = value(0, vm == null ? null : vm.getTitle());
        String remaining = value(1, vm == null ? null : vm.getAuthor());
        Integer position = value(2, vm == null ? null : vm.getPosition());
        Integer duration = value(3, vm == null ? null : vm.getDuration());
        // getProgress() and getSpeed() set the second seek bar's progress and maximum.
        Integer volume = value(4, vm == null ? null : vm.getProgress());
        Integer maxVolume = value(5, vm == null ? null : vm.getSpeed());
        Boolean playing = value(6, vm == null ? null : vm.getPlaying());
        Boolean looping = value(7, vm == null ? null : vm.getLooping());
        Boolean hasPrevious = value(8, vm == null ? null : vm.getHasPreviousBook());
        Boolean hasNext = value(9, vm == null ? null : vm.getHasNextBook());
        BookWithDownload book = value(10, vm == null ? null : vm.getBook());

        titleText.setText(book == null ? null : book.getBookTitle());
        timeText.setText(elapsed);
        durationText.setText(remaining);
        // safeUnbox turns a null Integer into 0 and a null Boolean into false. With no model, both
        // bars read 0, the play icon shows, repeat is unselected, and back and forward are
        // disabled.
        progressBar.setMax(safeUnbox(duration));
        // The max is set before the progress, so the new position is measured against the new
        // duration.
        progressBar.setProgress(safeUnbox(position));
        seekBar.setMax(safeUnbox(maxVolume));
        seekBar.setProgress(safeUnbox(volume));
        playButton.setImageResource(safeUnbox(playing) ? R.drawable.ic_pause : R.drawable.ic_play);
        repeatButton.setSelected(safeUnbox(looping));
        backButton.setEnabled(safeUnbox(hasPrevious));
        forwardButton.setEnabled(safeUnbox(hasNext));
        // The mask 3L << 11 covers bits 11 and 12: a new model or a full rebind. Because vm is
        // passed as the toolbar's listener, setting a null model also clears the toolbar's
        // listener.
        if ((dirtyFlags & (3L << 11)) != 0) {
            playButton.setOnClickListener(mPlayCallback);
            playerToolbar.setListener(vm);
        }
    }
}
