/*
 * A navigation direction: the NavController follows its action id and hands the destination the
 * book as a parcelable.
 */
package app.mybooks

import android.os.Bundle
import androidx.navigation.NavDirections as Directions
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookWithDownload

/** My books to the text reader with the opened book (the reader's "rowNum" keeps its default). */
data class MyBooksFragmentToTextReaderFragment(val book: BookWithDownload) : Directions {
    override fun getActionId() = R.id.myBooksFragment_to_textReaderFragment

    /**
     * The key must match the destination's argument name.
     */
    override fun getArguments(): Bundle = Bundle().apply { putParcelable("book", book) }
}
