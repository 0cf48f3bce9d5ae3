/*
 * Both calls pass straight to Timber; JvmStatic lets Java code call them without INSTANCE.
 */
package logging

import timber.log.Timber

/** Short log calls of the workers, written through Timber. */
object Logger {
    @JvmStatic
    fun logError(throwable: Throwable) = Timber.e(throwable)

    @JvmStatic
    fun logw(message: String) = Timber.w(message)
}
