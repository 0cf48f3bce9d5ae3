package app.settings

/** What the settings screen's progressInfo carries: the stored design setting, the design row's value. */
typealias ProgressInfo = app.settings.proto.AlriVia
