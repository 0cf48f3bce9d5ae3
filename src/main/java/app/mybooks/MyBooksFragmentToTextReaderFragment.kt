package app.mybooks

import android.os.Bundle
import androidx.navigation.NavDirections as Directions
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookWithDownload

/** My books to the text reader with the opened book and, as "rowNum", the position saved for it (the character offset read to; 0 opens at the start). */
data class MyBooksFragmentToTextReaderFragment(val book: BookWithDownload, val rowNum: Int) : Directions {
    override fun getActionId() = R.id.myBooksFragment_to_textReaderFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putParcelable("book", book)
        putInt("rowNum", rowNum)
    }
}
