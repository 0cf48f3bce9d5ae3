/*
 * Abstract binding base for one PDF thumbnail cell: a frame container, the thumbnail image and a
 * page-number text. It also holds four variables, a position, a slider view model, the book
 * download and an item listener, which a concrete subclass sets and binds.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.ui.pdf_reader.PDFThumbnailSliderView;
import thumbnails.ThumbnailItem;

public abstract class PdfThumbnailBinding extends ViewDataBinding {

	public static final int DEFAULT_LAYOUT_INDEX = 0;

	/**
	 * Holds 0 until setPosition is called, since a primitive has no unset state.
	 */
	public int position;

	@Nullable
	public PDFThumbnailSliderView.SliderViewModel thumbnailListener;

	@Nullable
	public BookWithDownload bookDownload;

	@Nullable
	public ThumbnailItem.ItemListener itemListener;

	@NonNull
	public final FrameLayout container;

	@NonNull
	public final ImageView thumbnail;

	@NonNull
	public final TextView pageNumber;

	/**
	 * Passes 1 as the count of observed fields, leaving one slot for the subclass to observe.
	 */
	public PdfThumbnailBinding(@Nullable Object dataBinding, @NonNull View view, @NonNull FrameLayout container, @NonNull ImageView thumbnail, @NonNull TextView pageNumber) {
		super(dataBinding, view, 1);
		this.container=container;
		this.thumbnail=thumbnail;
		this.pageNumber=pageNumber;
	}

	public abstract void setBookDownload(@Nullable BookWithDownload bookWithDownload);


	public abstract void setItemListener(@Nullable ThumbnailItem.ItemListener itemListener);


	public abstract void setPosition(int position);


	public abstract void setThumbnailListener(@Nullable PDFThumbnailSliderView.SliderViewModel sliderViewModel);
}
