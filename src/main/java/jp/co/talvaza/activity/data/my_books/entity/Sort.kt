/*
 * Three sort orders. DATE is declared first, giving it ordinal 0.
 */
package jp.co.talvaza.activity.data.my_books.entity

enum class Sort {
    DATE, DESC, ASC
}
