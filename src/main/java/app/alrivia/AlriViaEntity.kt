package app.alrivia

import app.settings.proto.AlriVia.ThemeMode

/** The stored design setting as the screen reads it: its theme mode. */
data class AlriViaEntity(val model: ThemeMode)
