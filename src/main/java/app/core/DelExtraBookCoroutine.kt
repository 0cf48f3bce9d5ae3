package app.core

/**
 * Clears all bookmarks stored under bookPath in one call.
 */
suspend fun SplashViewModel.delExtraBookCoroutine(bookPath: String){
    bookRepository.removeAllBookmarkInBook(bookPath)
}
