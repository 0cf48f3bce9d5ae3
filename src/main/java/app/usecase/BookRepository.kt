package app.usecase

/**
 * One class for the small use cases over the books repository; [role] tells which one an instance
 * is (the view-model providers give 0 to 7), and each caller uses the repository for its own role.
 */
class BookRepository(
    val remote: app.book.repository.BookRepository,
    val role: Int,
)
