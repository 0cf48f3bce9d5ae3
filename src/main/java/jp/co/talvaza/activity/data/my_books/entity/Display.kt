/*
 * Two ways of showing books. BOOKSHELF is declared first, so its ordinal is 0.
 */
package jp.co.talvaza.activity.data.my_books.entity

enum class Display {
    BOOKSHELF, LIST
}
