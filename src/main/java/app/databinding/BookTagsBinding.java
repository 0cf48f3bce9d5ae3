/*
 * Binds a news item to a row. The item's body fills tagsText, its date fills subtitleText and its
 * title fills valueText, while its premium flag sets titleText's visibility and picks the badge
 * background on footerText. The view model is the only input: setViewModel sets bit 0x1 and
 * invalidateAll sets 0x2. executeBindings recomputes and applies every value whenever either bit
 * is set, since all bound views depend on that one object.
 */
package app.databinding;

import android.content.Context;
import androidx.appcompat.content.res.AppCompatResources;
import adapters.TextBindingAdapters;
import androidx.databinding.library.baseAdapters.BR;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import news2.NewsItem;

public final class BookTagsBinding extends SummaryBinding  {

  /**
   * Only the tags view lacks binding expressions, so it is registered here at slot 6, within the
   * seven slots mapBindings allocates.
   */
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(jp.co.talvaza.activity.R.id.tags, 6);
  }
  // views
  public final com.google.android.material.textview.MaterialTextView tagsText;
  // variables
  public long mDirtyFlags = -1L;

  public BookTagsBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private BookTagsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (com.google.android.material.textview.MaterialTextView) bindings[1]
      , (com.google.android.material.textview.MaterialTextView) bindings[4]
      , (com.google.android.material.textview.MaterialTextView) bindings[3]
      , (com.google.android.material.textview.MaterialTextView) bindings[2]
      );
    this.footerText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.subtitleText.setTag(null);
    this.tagsText = (com.google.android.material.textview.MaterialTextView) bindings[5];
    this.tagsText.setTag(null);
    this.titleText.setTag(null);
    this.valueText.setTag(null);
    // Storing the binding under R.id.dataBinding lets DataBindingUtil find it from the root view.
    root.setTag(jp.co.talvaza.activity.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x2 passes the 0x3 mask, so the first pass binds everything.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void setViewModel(@androidx.annotation.Nullable news2.NewsItem ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    NewsItem viewModel = this.mViewModel;
    int viewModelIsPremiumVisibility = 0;
    Spanned viewModelTags = null;
    Drawable badgeBackground = null;
    CharSequence viewModelDate = null;
    String viewModelAuthor = null;

    // With a null view model every text is set to null and premium stays false, so the row looks
    // like a non-premium one.
    if ((dirtyFlags & 0x3L) != 0) {
        boolean viewModelIsPremium = false;
                if (viewModel != null) {
                    // read viewModel.tags
                    viewModelTags = viewModel.body;
                    // read viewModel.date
                    viewModelDate = viewModel.date;
                    // read viewModel.author
                    viewModelAuthor = viewModel.title;
                    // read viewModel.isPremium
                    viewModelIsPremium = viewModel.premium;
                }
        if((dirtyFlags & 0x3L) != 0) {
            if(viewModelIsPremium) {
                    dirtyFlags |= 0x28L;
            }
            else {
                    dirtyFlags |= 0x14L;
            }
        }

        // read viewModel.isPremium ? View.VISIBLE : View.GONE
        if (!viewModelIsPremium) {
            // The default 0 equals View.VISIBLE, so only the non-premium case needs an assignment:
            // premium shows titleText and anything else hides it with GONE.
            viewModelIsPremiumVisibility = View.GONE;
        }
        // read viewModel.isPremium ? @drawable/shape_oval__background_gradient_orange_to_orangered_padding_4dp : @drawable/shape_oval__background_orangered_padding_4dp
        Context context;
        int drawableRes;
        // Example: premium true picks the gradient badge, while false or a missing view model
        // picks the plain orangered one; both come from footerText's context.
        if (viewModelIsPremium) {
            context = this.footerText.getContext();
            drawableRes = jp.co.talvaza.activity.R.drawable.shape_oval__background_gradient_orange_to_orangered_padding_4dp;
        }
        else {
            context = this.footerText.getContext();
            drawableRes = jp.co.talvaza.activity.R.drawable.shape_oval__background_orangered_padding_4dp;
        }
        // AppCompatResources.getDrawable also inflates vector drawables on older platform
        // versions.
        badgeBackground = AppCompatResources.getDrawable(context, drawableRes);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.footerText.setBackground(badgeBackground);
        TextBindingAdapters.setText(this.tagsText, viewModelTags);
        TextBindingAdapters.setText(this.subtitleText, viewModelDate);
        this.titleText.setVisibility(viewModelIsPremiumVisibility);
        TextBindingAdapters.setText(this.valueText, viewModelAuthor);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only BR.model is accepted; the return value tells the caller whether this layout declares
    // that variable.
    if (BR.model == variableId) {
      setViewModel((news2.NewsItem) variable);
    } else {
      return false;
    }
    return true;
  }
}
