/*
 * Keeps the encrypted user token in its own preferences and reads the same key from older
 * preferences for migration. Construction queues removal of the plain token key, so only the
 * encrypted key stays in use here. getEncryptedUserToken returns an empty string when nothing is
 * stored, while the migration read returns null.
 */
package ru.welnonix.data.prefs.source

import android.content.SharedPreferences

class AuthSessionLocalDataSource(
    private val preferences: SharedPreferences,
    private val oldPrefsForMigration: SharedPreferences
) {
    companion object {
        const val PREFS_NAME = "bk_AUTH_SESSION"
        const val OLD_USER_PREFS_NAME = "bk_USER"

        private const val USER_TOKEN_KEY = "user.key"
        private const val USER_ENCRYPTED_TOKEN_KEY = "user.new_encrypted_token_key"
    }

    init {
        preferences.edit().let { editor ->
            editor.remove(USER_TOKEN_KEY)
            editor.apply()
        }
    }

    fun getEncryptedUserToken(): String =
        preferences.getString(USER_ENCRYPTED_TOKEN_KEY, "") ?: ""

    fun setEncryptedUserToken(value: String) {
        preferences.edit().let { editor ->
            editor.putString(USER_ENCRYPTED_TOKEN_KEY, value)
            editor.apply()
        }
    }

    fun getOldUserTokenForMigration(): String? = oldPrefsForMigration
        .getString(USER_ENCRYPTED_TOKEN_KEY, null)

    fun clear() {
        preferences.edit().clear().apply()
    }
}
