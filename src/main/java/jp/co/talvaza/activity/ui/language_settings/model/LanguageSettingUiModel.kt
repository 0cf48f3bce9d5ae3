/*
 * Holds one language row's request and whether that row is selected, for display.
 */
package jp.co.talvaza.activity.ui.language_settings.model

import jp.co.talvaza.activity.R
import app.settings.proto.ChapterInfo

data class LanguageSettingUiModel(
  val language: ChapterInfo.Request,
  val itemSelected: Boolean,
) {
  /**
   * Only EN gets the English label; any other request shows the Japanese one.
   */
  val languageName = when (language) {
    ChapterInfo.Request.EN -> R.string.language_setting_item_en
    else -> R.string.language_setting_item_ja
  }
}
