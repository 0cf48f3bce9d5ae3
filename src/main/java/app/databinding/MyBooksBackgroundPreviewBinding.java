/*
 * Declares the preview view of fragment_my_books_background_preview and holds its nullable
 * PreviewViewModel. A subclass supplies the number of observed fields and the setter, and the
 * getter returns the stored model. inflate builds the binding through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.background.PreviewViewModel;
import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.my_books_background_setting.MyBooksBackgroundPreviewView;

/**
 * Binding of fragment_my_books_background_preview, the tablet's footer preview of the My books background: the
 * preview sheet; variable viewModel.
 */
public abstract class MyBooksBackgroundPreviewBinding extends ViewDataBinding {
    public final MyBooksBackgroundPreviewView previewView;

    @Nullable
    protected PreviewViewModel mViewModel;

    protected MyBooksBackgroundPreviewBinding(Object bindingComponent, View root, int localFieldCount,
            MyBooksBackgroundPreviewView previewView) {
        // The observed-field count comes from the subclass, which reserves one slot for the
        // settings LiveData.
        super(bindingComponent, root, localFieldCount);
        this.previewView = previewView;
    }

    public abstract void setViewModel(@Nullable PreviewViewModel viewModel);

    @Nullable
    public PreviewViewModel getViewModel() {
        // Returns the model as last stored by the subclass, and null until one is set.
        return mViewModel;
    }

    public static MyBooksBackgroundPreviewBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the preview layout with the default binding component, attaching it only when
        // attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_books_background_preview, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
