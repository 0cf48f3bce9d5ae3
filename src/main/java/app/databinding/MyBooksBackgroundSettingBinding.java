/*
 * Declares the views of fragment_my_books_background_setting (the preview container, the five
 * background rows, the shelf content frame and the preview) and holds the nullable
 * SettingViewModel. The constructor takes the observed-field count from the subclass and stores
 * each view, which the subclass then binds. setViewModel is left to that subclass, and
 * getViewModel returns the last model stored, null until one is. inflate builds the binding
 * through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.background.SettingViewModel;
import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.my_books_background_setting.MyBooksBackgroundPreviewView;
import jp.co.talvaza.activity.ui.my_books_background_setting.MyBooksBackgroundSettingRowView;

/**
 * Binding of fragment_my_books_background_setting: the background rows (default, natural, brown, dark, flat), the
 * tablet's shelf content and the preview sheet; variable viewModel.
 */
public abstract class MyBooksBackgroundSettingBinding extends ViewDataBinding {
    public final LinearLayout previewContainer;
    /**
     * The five rows follow one order, default, natural, brown, dark, flat, which the
     * implementation's rows array and SETTINGS table both rely on.
     */
    public final MyBooksBackgroundSettingRowView defaultRow;
    public final MyBooksBackgroundSettingRowView naturalRow;
    public final MyBooksBackgroundSettingRowView brownRow;
    public final MyBooksBackgroundSettingRowView darkRow;
    public final MyBooksBackgroundSettingRowView flatRow;
    public final FrameLayout bookshelfContent;
    public final MyBooksBackgroundPreviewView preview;

    @Nullable
    protected SettingViewModel mViewModel;

    protected MyBooksBackgroundSettingBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout previewContainer, MyBooksBackgroundSettingRowView defaultRow,
            MyBooksBackgroundSettingRowView naturalRow, MyBooksBackgroundSettingRowView brownRow,
            MyBooksBackgroundSettingRowView darkRow, MyBooksBackgroundSettingRowView flatRow,
            FrameLayout bookshelfContent, MyBooksBackgroundPreviewView preview) {
        // The count is one in the implementation, which uses that slot for the settings LiveData.
        super(bindingComponent, root, localFieldCount);
        this.previewContainer = previewContainer;
        this.defaultRow = defaultRow;
        this.naturalRow = naturalRow;
        this.brownRow = brownRow;
        this.darkRow = darkRow;
        this.flatRow = flatRow;
        this.bookshelfContent = bookshelfContent;
        this.preview = preview;
    }

    public abstract void setViewModel(@Nullable SettingViewModel viewModel);

    @Nullable
    public SettingViewModel getViewModel() {
        // Returns the model as last stored by the subclass, and null until one is set.
        return mViewModel;
    }

    public static MyBooksBackgroundSettingBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the setting layout with the default binding component, attaching it only when
        // attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_books_background_setting, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
