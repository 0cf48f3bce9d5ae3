/*
 * Builds a DatabaseHelper with a fixed file name and version 1 and exposes it; opening and reading
 * the database are left to whoever uses dbHelper.
 */
package database

import android.content.Context
import app.core.DatabaseHelper

/**
 * The database of the app's version 2 (tables book_info and book_info_setting), opened as it is
 * found, for SplashActivity to carry its books over.
 */
class DatabaseAccess(context: Context) {
    val dbHelper = DatabaseHelper(context, DATABASE_NAME, null, DATABASE_VERSION)

    companion object {
        /** The version 2 file name is not known from the recovered code; this is the name looked for. */
        const val DATABASE_NAME = "book_info.db"
        const val DATABASE_VERSION = 1
    }
}
