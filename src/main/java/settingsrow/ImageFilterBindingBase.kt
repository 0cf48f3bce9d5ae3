package settingsrow

/** The settings rows' base view under the name the text row uses. */
typealias ImageFilterBindingBase = app.settings.SettingsRowView
