/*
 * One call with an untyped result that may be null.
 */
package app.settings.data

/** Settings imported from elsewhere; importSettings returns the imported setting. */
interface ImportedSettingsSource {
    fun importSettings(): Any?
}
