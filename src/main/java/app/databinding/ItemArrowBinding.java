/*
 * Abstract binding for the PDF setting header row: an arrow image and a title text, plus a header
 * item and a listener that a subclass sets; bind attaches it to an already inflated
 * item_pdf_setting_header view through the default component.
 */
package app.databinding;

import android.view.View;
import jp.co.talvaza.activity.R;
import androidx.databinding.DataBindingUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.zensatec.HeaderItem;

public abstract class ItemArrowBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ImageView arrowImage;

  public final TextView titleText;

  public HeaderItem.HeaderViewModel mListener;

  public HeaderItem.ConfigHolder mItem;

  static {
    DEFAULT_VALUE = 0;
  }

  public ItemArrowBinding(Object _bindingComponent, View _root, ImageView arrowImage, TextView titleText) {
    // No observable slots are reserved, because the row has no LiveData or observable field to
    // track.
    super(_bindingComponent, _root, 0);
    this.arrowImage = arrowImage;
    this.titleText = titleText;
  }

  public abstract void setListener(HeaderItem.HeaderViewModel listener);

  public abstract void setItem(HeaderItem.ConfigHolder item);

    public static ItemArrowBinding bind(View view) {
        return (ItemArrowBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_pdf_setting_header);
    }
}
