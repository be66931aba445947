// Stand-in for com.franmontiel.persistentcookiejar (PersistentCookieJar): stores persistent cookies in SharedPreferences.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import android.content.SharedPreferences
import okhttp3.Cookie
import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps cookies in the "CookiePersistence" preferences, one entry per cookie, keyed by its
 * scheme, domain, path and name.
 */
class SharedPrefsCookiePersistor(private val sharedPreferences: SharedPreferences) {

    constructor(context: Context) :
        this(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE))

    fun loadAll(): List<Cookie> {
        val cookies = mutableListOf<Cookie>()
        val unreadable = mutableListOf<String>()
        sharedPreferences.all.forEach { (key, value) ->
            val cookie = (value as? String)?.let(::decode)
            if (cookie != null) cookies.add(cookie) else unreadable.add(key)
        }
        if (unreadable.isNotEmpty()) {
            // Entries that do not decode as cookies, including values that are not strings, are
            // deleted from the preferences here; the library's persistor only skips them while
            // loading.
            sharedPreferences.edit().apply { unreadable.forEach { remove(it) } }.apply()
        }
        return cookies
    }

    fun saveAll(cookies: Collection<Cookie>) {
        if (cookies.isEmpty()) return
        sharedPreferences.edit().apply {
            cookies.forEach { putString(keyOf(it), encode(it)) }
        }.apply()
    }

    fun removeAll(cookies: Collection<Cookie>) {
        if (cookies.isEmpty()) return
        sharedPreferences.edit().apply {
            cookies.forEach { remove(keyOf(it)) }
        }.apply()
    }

    fun clear() {
        sharedPreferences.edit().clear().apply()
    }

    private fun keyOf(cookie: Cookie): String =
        (if (cookie.secure) "https" else "http") + "://" + cookie.domain + cookie.path + "|" + cookie.name

    /**
     * This stub stores each cookie as JSON text, while the library stores a serialized cookie
     * object, so the saved format differs from the library's.
     */
    private fun encode(cookie: Cookie): String =
        JSONObject()
            .put(NAME, cookie.name)
            .put(VALUE, cookie.value)
            .put(EXPIRES_AT, cookie.expiresAt)
            .put(DOMAIN, cookie.domain)
            .put(PATH, cookie.path)
            .put(SECURE, cookie.secure)
            .put(HTTP_ONLY, cookie.httpOnly)
            .put(HOST_ONLY, cookie.hostOnly)
            .toString()

    private fun decode(encoded: String): Cookie? =
        try {
            val json = JSONObject(encoded)
            val domain = json.getString(DOMAIN)
            Cookie.Builder()
                .name(json.getString(NAME))
                .value(json.getString(VALUE))
                .expiresAt(json.getLong(EXPIRES_AT))
                .apply { if (json.getBoolean(HOST_ONLY)) hostOnlyDomain(domain) else domain(domain) }
                .path(json.getString(PATH))
                .apply { if (json.getBoolean(SECURE)) secure() }
                .apply { if (json.getBoolean(HTTP_ONLY)) httpOnly() }
                .build()
        } catch (e: JSONException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }

    private companion object {
        const val PREFERENCES_NAME = "CookiePersistence"
        const val NAME = "name"
        const val VALUE = "value"
        const val EXPIRES_AT = "expiresAt"
        const val DOMAIN = "domain"
        const val PATH = "path"
        const val SECURE = "secure"
        const val HTTP_ONLY = "httpOnly"
        const val HOST_ONLY = "hostOnly"
    }
}
