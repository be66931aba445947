package prefs

import android.content.SharedPreferences

/**
 * Files of shared preferences: whether one exists, moving a value to a new key, removing keys or
 * a whole file.
 */
interface PrefsOperations {
    fun isPrefExists(prefName: String): Boolean

    fun migrateKeysFromOldToNewPrefs(oldPrefs: SharedPreferences, newPrefs: SharedPreferences, oldName: String, newName: String)

    fun removeKeysFromPrefs(prefs: SharedPreferences, keys: Array<String>)

    fun removePref(prefName: String): Boolean
}
