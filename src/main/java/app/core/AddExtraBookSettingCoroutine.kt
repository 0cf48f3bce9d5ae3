/*
 * Passes a book, its page range and numeric setting values to the book repository's
 * saveBookProgress, in the same order as received.
 */
package app.core

import jp.co.talvaza.activity.data.book.entity.Book

suspend fun SplashViewModel.addExtraBookSetting(
    book: Book,
    fromPage: Int,
    maxVal: Int,
    idx1: Int,
    idx2: Int,
    ns: Int,
    ne: Int,
    bp: Int,
    cs: Int,
    toPage: Int,
    newOrUsed: Int,
    bookTitle: String,
){
    // These are positional Ints, so swapping two arguments still compiles but stores wrong values.
    bookRepository.saveBookProgress(
        book,
        fromPage,
        maxVal,
        idx1,      // idx1
        idx2,      // idx2
        ns,      // ns
        ne,      // ne
        bp,      // bp
        cs,     // cs
        toPage,
        newOrUsed
    )
}
