/*
 * Holds PDF page options; fast-forward defaults to enabled, animation has no default.
 */
package jp.co.talvaza.activity.data.setting.entity

data class PdfPageSetting(
    val pageAnimationEnabled: Boolean,
    val pageFastForwardEnabled: Boolean = true
)
