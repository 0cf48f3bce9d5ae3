/*
 * Saves one PDF page setting through the view model's use case store. Any failure, including a
 * failed cast to PdfPageSettingStore, is logged rather than thrown.
 */
package app.settings

import app.settings2.PdfPageSettingStore
import jp.co.talvaza.activity.data.setting.entity.PdfPageSetting
import logging.AppLogger

class SettingsUpdateJob(
    private val viewModel: SettingsViewModelImpl,
    private val setting: PdfPageSetting,
) {
    suspend operator fun invoke() {
        runCatching {
            (viewModel.pdfPageSettingUseCase.store as PdfPageSettingStore).save(setting)
        }.onFailure(AppLogger.logger::e)
    }
}
