/*
 * Saves the chosen AuthMethod as its method string and reads it back through
 * AuthMethod.getByValue. A missing or blank value, or a null from that lookup, gives
 * AuthMethod.NONE.
 */
package ru.welnonix.data.prefs.source

import android.content.SharedPreferences
import ru.welnonix.domain.model.auth.AuthMethod

class AuthMethodLocalDataSource(
    private val prefs: SharedPreferences
) {

    companion object {
        const val AUTH_METHOD_SOURCE_PREFS_NAME = "bk_AUTH_METHOD_SOURCE"

        const val AUTH_METHOD_KEY = "AUTH_METHOD_KEY"
    }

    fun saveAuthMethod(authMethod: AuthMethod) {
        prefs.edit().putString(AUTH_METHOD_KEY, authMethod.method).apply()
    }

    fun getAuthMethod(): AuthMethod = prefs.getString(AUTH_METHOD_KEY, AuthMethod.NONE.method)
        ?.takeIf { it.isNotBlank() }?.let { AuthMethod.getByValue(it) }
        ?: AuthMethod.NONE

    fun clear() {
        prefs.edit().clear().apply()
    }
}
