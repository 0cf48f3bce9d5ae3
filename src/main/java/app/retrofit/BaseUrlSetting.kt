/*
 * The property is read once, when the object is first used; later changes to it are not seen,
 * though baseUrl can be reassigned.
 */
package app.retrofit

/**
 * The base URL of the app's server, which AppComponent builds Retrofit with. It is a setting: the
 * system property "talvaza.baseUrl" gives it for a run, and a test sets [baseUrl] to the server it
 * starts before the first request. Without either it is the local server's default address.
 */
object BaseUrlSetting {
    const val PROPERTY = "talvaza.baseUrl"

    @JvmStatic
    var baseUrl: String = System.getProperty(PROPERTY) ?: "http://127.0.0.1:8080/"
}
