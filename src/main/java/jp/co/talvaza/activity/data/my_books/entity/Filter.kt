/*
 * Three filter choices. ALL comes first with ordinal 0, followed by the two PDF kinds.
 */
package jp.co.talvaza.activity.data.my_books.entity

enum class Filter {
    ALL, ORIGINAL_PDF, TURNING_PDF
}
