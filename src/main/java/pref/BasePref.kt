/*
 * Subclasses declare properties through the *Pref helpers. Each delegate reads the file on every
 * get. On set it either applies at once or, inside a bulk edit, puts the value onto one shared
 * editor that commitBulkEdit applies. Reads bypass the editor, so a value set during a bulk edit
 * still reads back as the old one until commit.
 */
package pref

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Base of the app's SharedPreferences models: each subclass is one preferences file named after
 * the class, and each delegated property one key named after the property. Writes go out at once,
 * or together between beginBulkEdit and commitBulkEdit (bulkEdit {}).
 */
open class BasePref(context: Context) {
    /**
     * Overriding this renames the file, so values stored under the old name are no longer read.
     */
    open val kotprefName: String = javaClass.simpleName

    /**
     * Opened on first use, through the application context so that no Activity is held.
     */
    val preferences: SharedPreferences by lazy {
        context.applicationContext.getSharedPreferences(kotprefName, Context.MODE_PRIVATE)
    }

    /**
     * Non-null only between beginBulkEdit and commitBulkEdit or cancelBulkEdit.
     */
    private var editor: SharedPreferences.Editor? = null

    fun beginBulkEdit() {
        editor = preferences.edit()
    }

    fun commitBulkEdit() {
        editor?.apply()
        editor = null
    }

    fun cancelBulkEdit() {
        editor = null
    }

    fun bulkEdit(block: () -> Unit) {
        beginBulkEdit()
        try {
            block()
        } catch (e: Exception) {
            // A failed block writes nothing: the pending edits are dropped and the exception is
            // rethrown.
            cancelBulkEdit()
            throw e
        }
        commitBulkEdit()
    }

    /** Removes every key of this file. */
    open fun clear() {
        // Drops a pending bulk edit first, so a later commit cannot write its values back after
        // the clear.
        cancelBulkEdit()
        preferences.edit().clear().apply()
    }

    protected fun stringPref(default: String = "", key: String? = null) =
        pref(key, { p, k -> p.getString(k, default) ?: default }, { e, k, v -> e.putString(k, v) })

    protected fun intPref(default: Int = 0, key: String? = null) =
        pref(key, { p, k -> p.getInt(k, default) }, { e, k, v -> e.putInt(k, v) })

    protected fun booleanPref(default: Boolean = false, key: String? = null) =
        pref(key, { p, k -> p.getBoolean(k, default) }, { e, k, v -> e.putBoolean(k, v) })

    /** A value of class [obtainClz] kept as JSON text; [default] until one is saved. */
    protected fun <T : Any> objectPref(obtainClz: () -> KClass<T>, default: T, key: String? = null) =
        pref(key, { p, k ->
            p.getString(k, null)?.let { adapter(obtainClz()).fromJson(it) } ?: default
        }, { e, k, v -> e.putString(k, adapter(obtainClz()).toJson(v)) })

    private fun <T : Any> adapter(clz: KClass<T>) = moshi.adapter(clz.java)

    private fun <V> pref(
        key: String?,
        read: (SharedPreferences, String) -> V,
        write: (SharedPreferences.Editor, String, V) -> SharedPreferences.Editor,
    ) = object : ReadWriteProperty<BasePref, V> {
        override fun getValue(thisRef: BasePref, property: KProperty<*>): V =
            read(preferences, key ?: property.name)

        override fun setValue(thisRef: BasePref, property: KProperty<*>, value: V) {
            // Example: bulkEdit { a = 1; b = 2 } puts both values on the one editor, and
            // commitBulkEdit applies them together.
            val bulk = editor
            if (bulk != null) {
                write(bulk, key ?: property.name, value)
            } else {
                write(preferences.edit(), key ?: property.name, value).apply()
            }
        }
    }

    private companion object {
        /**
         * KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection; one instance
         * serves all prefs.
         */
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    }
}
