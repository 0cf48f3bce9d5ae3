/*
 * Offers short and long aliases for each level so Java callers reach them as static methods. d and
 * debug write debug lines, log and LevelLogger.info write info, logCaught writes a warning, and
 * every other method writes an error.
 */
package logging

import timber.log.Timber

/**
 * The app's log: every call hands on to Timber, so what is written depends on the trees the
 * application plants.
 */
object AppLogger {
    /** Named-level log for callers that write info/error lines. */
    @JvmField
    val logger = LevelLogger()

    @JvmStatic
    fun d(message: String) = Timber.d(message)

    @JvmStatic
    fun debug(message: String) = Timber.d(message)

    @JvmStatic
    fun log(message: String) = Timber.i(message)

    @JvmStatic
    fun e(throwable: Throwable) = Timber.e(throwable)

    @JvmStatic
    fun error(throwable: Throwable) = Timber.e(throwable)

    @JvmStatic
    fun error(message: String) = Timber.e(message)

    /** An exception caught and handled: kept as a warning. */
    @JvmStatic
    fun logCaught(throwable: Throwable) = Timber.w(throwable)

    /** A job that failed. */
    @JvmStatic
    fun logFailure(throwable: Throwable) = Timber.e(throwable)

    /**
     * Instance form of the same forwarding for callers holding the logger field; it keeps no
     * state.
     */
    class LevelLogger {
        fun info(message: String) = Timber.i(message)
        fun error(message: String) = Timber.e(message)
        fun e(throwable: Throwable) = Timber.e(throwable)
    }
}
