/*
 * Base of the toolbar binding, keeping the action button and the toolbar listener. The concrete
 * binding implements setViewModel to store the listener in mViewModel, which getViewModel returns.
 * inflate goes through the default binding component for view_audio_player_toolbar.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.audio.AudioPlayToolbarView;

/**
 * Binding of view_audio_player_toolbar, the audio player's toolbar: its action button; variable viewModel (the
 * toolbar's listener).
 */
public abstract class AudioPlayToolbarBinding extends ViewDataBinding {
    public final ImageButton actionButton;

    @Nullable
    protected AudioPlayToolbarView.ToolbarListener mViewModel;

    /**
     * The subclass chooses the count of observed fields; the toolbar binding passes zero.
     */
    protected AudioPlayToolbarBinding(Object bindingComponent, View root, int localFieldCount, ImageButton actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(@Nullable AudioPlayToolbarView.ToolbarListener viewModel);

    @Nullable
    public AudioPlayToolbarView.ToolbarListener getViewModel() {
        return mViewModel;
    }

    public static AudioPlayToolbarBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root; root may be null when
        // nothing is attached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_audio_player_toolbar, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
