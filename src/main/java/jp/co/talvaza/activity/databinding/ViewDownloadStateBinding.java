package jp.co.talvaza.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import jp.co.talvaza.activity.R;

/**
 * View binding of view_my_books_download_state (what the view-binding compiler generates for a
 * merge layout): the progress bar, the "x MB / y MB" text and the cancel icon of DownloadStateView.
 */
public final class ViewDownloadStateBinding implements ViewBinding {
    private final View rootView;
    public final ProgressBar progressBar;
    public final TextView messageView;
    public final ImageView iconView;

    private ViewDownloadStateBinding(View rootView, ProgressBar progressBar, TextView messageView, ImageView iconView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.messageView = messageView;
        this.iconView = iconView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewDownloadStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        if (parent == null || !attachToParent) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_my_books_download_state, parent);
        return bind(parent);
    }

    public static ViewDownloadStateBinding bind(View rootView) {
        return new ViewDownloadStateBinding(rootView,
                rootView.findViewById(R.id.progressBar),
                rootView.findViewById(R.id.messageView),
                rootView.findViewById(R.id.iconView));
    }
}
