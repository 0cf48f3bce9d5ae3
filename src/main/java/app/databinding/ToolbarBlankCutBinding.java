/*
 * Abstract binding for the PDF blank-cut toolbar: final references to the toolbar, its scale text
 * and its left and right button texts, plus a presenter of type ToolbarCallbacks whose setter a
 * subclass implements. inflate builds it from view_pdf_blank_cut_toolbar through the default
 * binding component.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import jp.co.talvaza.activity.R;
import androidx.databinding.DataBindingUtil;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.ui.pdf_blank_cut.PDFBlankCutToolbarView;

public abstract class ToolbarBlankCutBinding extends ViewDataBinding {
  public final TextView leftButton;

  public final TextView rightButton;

  public final TextView scaleText;

  public final Toolbar toolbar;

  public PDFBlankCutToolbarView.ToolbarCallbacks mPresenter;

  public ToolbarBlankCutBinding(Object _bindingComponent, View _root,
      TextView scaleText, TextView leftButton, TextView rightButton, Toolbar toolbar) {
    // One observable slot is reserved, which ToolbarBlankCutBindingImpl uses for the presenter's
    // margin-index LiveData.
    super(_bindingComponent, _root, 1);
    this.scaleText = scaleText;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.toolbar = toolbar;
  }

  public abstract void setPresenter(PDFBlankCutToolbarView.ToolbarCallbacks presenter);

  public PDFBlankCutToolbarView.ToolbarCallbacks getPresenter() {
    return mPresenter;
  }

    public static ToolbarBlankCutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_pdf_blank_cut_toolbar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
