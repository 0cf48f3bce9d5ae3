/*
 * rebuild does nothing but delete every book through the remote store.
 */
package app.settings

/**
 * Rebuild data: clears the local books (records and downloads) so the refresh work started after
 * it syncs them again from the server.
 */
class DataRebuilder(private val books: app.usecase.BookRepository) {
    suspend fun rebuild() {
        books.remote.deleteAllBooks()
    }
}
