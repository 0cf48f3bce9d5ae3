@file:JvmName("ClientFactory")

package app.language.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.settings.proto.ChapterInfo

/** The language setting's DataStore. */
val Context.languageSettingDataStore: DataStore<ChapterInfo> by dataStore("languageSetting.pd", LanguageSettingSerializer)
