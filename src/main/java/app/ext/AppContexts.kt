/*
 * Context helpers that convert dp to pixels through display density and build a Context carrying
 * the locale from the language setting datastore, returning the receiver Context unchanged when
 * that read throws.
 */
@file:JvmName("AppContexts")

package app.ext

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import kotlinx.coroutines.runBlocking as b_2_F0
import app.language.datastore.languageSettingDataStore
import logging.AppLogger
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.first

fun Context.dpToPx(dp: Int): Float {
    return dp * resources.displayMetrics.run { density }
}

/**
 * 言語設定付きの Context を生成する。
 * 言語設定の取得に失敗した場合は例外をログに出し、元の Context を返す。
 */
fun Context.createLocaleConfiguredContext(): Context {
    val locale = try {
        // Blocks the calling thread until the first locale arrives: an UNRECOGNIZED language first
        // becomes JA, then EN maps to English and any other value to Japanese.
        b_2_F0(EmptyCoroutineContext) {
            val dataStore = this@createLocaleConfiguredContext.languageSettingDataStore
            val languageSettingFlow = LocaleSettingFlow(dataStore.data)
            val localeMapping = LocaleMappingFlow(languageSettingFlow)
            localeMapping.first()
        }
    } catch (e: Throwable) {
        AppLogger.e(e)
        return this
    }
    return Configuration().apply { setLocales(LocaleList(locale)) }
        .let(this::createConfigurationContext)
}
