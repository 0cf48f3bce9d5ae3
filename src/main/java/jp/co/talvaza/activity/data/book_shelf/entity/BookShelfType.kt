/*
 * Models shelf kinds by id.
 */
package jp.co.talvaza.activity.data.book_shelf.entity

sealed class BookShelfType(open val id: Int) {

    object ALL : BookShelfType(1)
    object RECENTLY_READ : BookShelfType(2)
    data class USER_MADE(override val id: Int) : BookShelfType(id)

    companion object {
        /**
         * FROM(2) returns RECENTLY_READ and FROM(7) returns USER_MADE(7), so ids 1 and 2 never
         * become USER_MADE.
         */
        fun FROM(bookShelfId: Int): BookShelfType {
            return when (bookShelfId) {
                ALL.id -> ALL
                RECENTLY_READ.id -> RECENTLY_READ
                else -> USER_MADE(bookShelfId)
            }
        }
    }
}
