package setting

import settings.store.SettingsSource

/** Saves the My books menu's display choice in the menu store. */
class UpdateDisplayUseCase(val dependency: SettingsSource)
