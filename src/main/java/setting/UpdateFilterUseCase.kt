package setting

import settings.store.SettingsSource

/** Saves the My books menu's filter choice in the menu store. */
class UpdateFilterUseCase(val dependency: SettingsSource)
