/*
 * Abstract binding base for the preview bookshelf layout. It holds the root ConstraintLayout and
 * the PreviewBookShelfView, and inflate obtains a concrete binding from the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.R;

import jp.co.talvaza.activity.ui.my_books_background_setting.PreviewBookShelfView;

public abstract class PreviewBookShelfBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final PreviewBookShelfView previewBookShelf;

  static {
    // Zero matches the 0 given to the superclass constructor: this layout observes no fields.
    LOCAL_FIELD_COUNT = 0;
  }

  public PreviewBookShelfBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, PreviewBookShelfView previewBookShelf) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.previewBookShelf = previewBookShelf;
  }

  /** Inflates view_preview_book_shelf through the app's binder mapper (a BookShelfSettingBinding). */
  public static PreviewBookShelfBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil is passed along, and inflateInternal's generic
    // return type supplies the PreviewBookShelfBinding type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_preview_book_shelf, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
