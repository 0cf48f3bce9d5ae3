/*
 * Builds a BookSetting for the book from plain integers and stores it with updateBookSetting. A
 * flag counts as set only when it equals 1, and each rate is an integer ratio passed through
 * clampFraction.
 */
package app.book.repository

import jp.co.talvaza.activity.data.book.entity.Book
import jp.co.talvaza.activity.data.book.entity.BookSetting

/**
 * The scale rates share scaleDenominator; for example, scaleX 3 over 4 gives 0.75 before
 * clampFraction. A zero denominator gives infinity or NaN instead of throwing.
 */
suspend fun BookRepositoryImpl.addExtraBookSetting(
    coverOrientation: Int,
    monochromeMode: Int,
    doubleSpread: Int,
    scaleX: Int,
    scaleDenominator: Int,
    scaleY: Int,
    displayWidth: Int,
    displayDenominator: Int,
    displayHeight: Int,
    book: Book,
    maxPage: Int
) {
    // Positional order: id, orientation, monochrome mode, max page, double spread, then the four rates
    val setting = BookSetting(
        book.id,
        if (coverOrientation == 1) BookSetting.CoverOrientation.LEFT_TO_RIGHT
        else BookSetting.CoverOrientation.RIGHT_TO_LEFT,
        if (monochromeMode == 1) BookSetting.MonochromeMode.BLACK
        else BookSetting.MonochromeMode.WHITE,
        maxPage,
        doubleSpread == 1,
        clampFraction(scaleX.toFloat() / scaleDenominator),
        clampFraction(scaleY.toFloat() / scaleDenominator),
        clampFraction(displayWidth.toFloat() / displayDenominator),
        clampFraction(displayHeight.toFloat() / displayDenominator)
    )
    updateBookSetting(setting)
}
