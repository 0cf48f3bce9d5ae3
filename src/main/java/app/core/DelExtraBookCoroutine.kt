package app.core

/**
 * Deletes the extra book stored under bookPath (its id) with its download and settings.
 */
suspend fun SplashViewModel.delExtraBook(bookPath: String){
    bookRepository.deleteBook(bookPath)
}
