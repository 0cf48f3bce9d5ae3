@file:JvmName("MenuSettingStoreKt")

package settings.store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.settings.proto.MyBooksMenuTypes

/** The My books menu setting, one DataStore file per process. */
val Context.menuSettingDataStore: DataStore<MyBooksMenuTypes> by dataStore("myMenuSetting.pd", SettingsSerializer)
