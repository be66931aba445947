/*
 * Keeps the chosen base URL, read from private preferences at construction, and pushes it to each
 * registered IClientBaseUrlAdjustable. setBaseUrl changes the URL and updates every registered
 * client only while isBaseUrlSelectable returns true. saveCurrentBaseUrl must be called separately
 * to persist the value.
 */
package ru.welnonix.model.api.api_impl.api_network

import android.content.Context
import android.content.SharedPreferences
import ru.welnonix.BuildConfig
import ru.welnonix.model.api.api_interface.IClientBaseUrlAdjustable

class NetworkParameterController(context: Context) {

    companion object {
        private const val NETWORK_PREFS_NAME = "bk_network_client_settings"
        private const val BASE_URL_KEY = "base_url"
    }

    private val clients = ArrayList<IClientBaseUrlAdjustable>()

    private val networkPrefs: SharedPreferences =
        context.getSharedPreferences(NETWORK_PREFS_NAME, Context.MODE_PRIVATE)

    val baseUrlList: List<String>
        get() = listOf(*BuildConfig.BASE_URL_ARRAY)

    var currentBaseUrl = "https://orderapp.welnonix.ru"
        private set

    init {
        // A missing key yields the default, so the elvis fallback matters only if null comes back.
        currentBaseUrl = networkPrefs.getString(BASE_URL_KEY, "https://orderapp.welnonix.ru") ?: currentBaseUrl
    }

    fun registerAdjustableClient(client: IClientBaseUrlAdjustable?) {
        client?.let {
            clients.add(it)
            // A client registered later still receives the stored URL, but only when it differs
            // from the built-in default.
            if (isBaseUrlSelectable() && currentBaseUrl != "https://orderapp.welnonix.ru") {
                it.setBaseUrl(currentBaseUrl)
            }
        }
    }

    // Base URL switching is turned off in this build
    fun isBaseUrlSelectable(): Boolean {

        return false

    }

    fun saveCurrentBaseUrl() {
        // apply writes asynchronously and reports no failure to the caller.
        networkPrefs.edit().putString(BASE_URL_KEY, currentBaseUrl).apply()
    }

    fun setBaseUrl(baseUrl: String?) {
        baseUrl?.let {
            if (isBaseUrlSelectable()) {
                currentBaseUrl = baseUrl
                clients.forEach { client ->
                    client.setBaseUrl(baseUrl)
                }
            }
        }
    }
}
