package contracts

import android.content.SharedPreferences

/**
 * Files of shared preferences: whether one exists, moving a value to a new key, removing keys or
 * a whole file.
 */
interface PrefsStore {
    fun isPrefExists(prefName: String): Boolean

    fun migrateKeysFromOldToNewPrefs(oldPrefs: SharedPreferences, newPrefs: SharedPreferences, oldName: String, newName: String)

    fun removeKeysFromPrefs(prefs: SharedPreferences, keys: Array<out String>)

    fun removePref(prefName: String): Boolean
}
