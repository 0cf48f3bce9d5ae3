package setting

import settings.store.SettingsSource

/** Saves the My books menu's sort choice in the menu store. */
class UpdateSortUseCase(val dependency: SettingsSource)
