/*
 * Declares the grid column count as a top-level constant, visible to Java through the
 * BookUiModelKt class.
 */
@file:JvmName("BookUiModelKt")

package jp.co.talvaza.activity.ui.my_books.model

const val COLUMN_COUNT = 3
