/*
 * A word-hit search result that adds page text, body text and a highlight color to the base model.
 * It is parcelable so it can be passed through an Android Parcel.
 */
package jp.co.talvaza.activity.ui.search_result.model

import android.os.Parcelable
import androidx.annotation.ColorRes
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.Book
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import android.os.Parcel

data class SearchResultWordUiModel(
    var book: BookWithDownload,
    var pageCount: String = "",
    var body: String = "",
    var isDownloadInitialized: Boolean = false,
    @ColorRes
    var highlightColorRes: Int = R.color.green_8EB740
) : SearchResultUiModel(book), Parcelable {

    // Hand-written in place of the Parcelize plugin: the constructor's properties, in order.
    override fun describeContents(): Int = 0

    /**
     * Writes the book, then both strings, the flag as 1 or 0, and the color; createFromParcel
     * reads in this same order. Base fields such as fileSize and downloadProgress are not written
     * and reset to defaults.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        book.writeToParcel(parcel, flags)
        parcel.writeString(pageCount)
        parcel.writeString(body)
        parcel.writeInt(if (isDownloadInitialized) 1 else 0)
        parcel.writeInt(highlightColorRes)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchResultWordUiModel> {
            // Null strings come back empty, and any nonzero int reads as true.
            override fun createFromParcel(source: Parcel) = SearchResultWordUiModel(
                BookWithDownload.CREATOR.createFromParcel(source), source.readString().orEmpty(),
                source.readString().orEmpty(), source.readInt() != 0, source.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<SearchResultWordUiModel>(size)
        }

        /**
         * Builds a placeholder around an empty book with no download, leaving the other fields at
         * their defaults.
         */
        fun createEmpty() = SearchResultWordUiModel(
            book = BookWithDownload(
                Book.createEmpty(),
                null
            )
        )
    }

}
