/*
 * Handles SharedPreferences for the PrefsStore contract. It checks for and deletes the backing XML
 * files directly on disk, and it copies or removes single keys through editors. The companion
 * constants build file names from a shared prefix, such as "bk_FIREBASE".
 */
package ru.welnonix.util

import android.content.Context
import android.content.SharedPreferences
import ru.welnonix.common.logging.local.Logger
import contracts.PrefsStore
import java.io.File

class PrefsUtil(private val context: Context): PrefsStore {
    companion object {
        const val PREFS_PREFIX = "bk"

        const val FIREBASE_PREFS_NAME = "${PREFS_PREFIX}_FIREBASE"

        const val LOGGED_IDS_PREFS_NAME = "${PREFS_PREFIX}_LOGGED_IDS"

        const val PREFS_FILTERS_NAME = "bkRestaurantFilterPresenter.PREFS_FILTERS"

        const val LAST_ORDER_PREFS_NAME = "${PREFS_PREFIX}_LASTORDER"
    }

    /**
     * This path matches the file that getSharedPreferences creates for prefName under the app's
     * data directory.
     */
    private fun getPrefFileByName(context: Context, prefName: String) = File("${context.applicationInfo.dataDir}/shared_prefs/$prefName.xml")

    override fun isPrefExists(prefName: String): Boolean {
        val prefsFile = getPrefFileByName(context, prefName)

        return try {
            prefsFile.exists()
        } catch (e: SecurityException) {
            Logger.e(e)
            false
        }
    }

    // An empty old value is stored as null under the new key
    override fun migrateKeysFromOldToNewPrefs(oldPrefs: SharedPreferences, newPrefs: SharedPreferences, oldName: String, newName: String) {
        val prefValue = oldPrefs.getString(oldName, "")
        // apply saves asynchronously, so the value may not be on disk yet when this returns.
        newPrefs.edit().putString(newName, if (prefValue.isNullOrEmpty()) null else prefValue).apply()
    }

    override fun removeKeysFromPrefs(prefs: SharedPreferences, keys: Array<out String>) {
        // Each key gets its own editor and apply. An empty array changes nothing.
        keys.forEach { deleteKey ->
            prefs.edit().remove(deleteKey).apply()
        }
    }

    override fun removePref(prefName: String): Boolean {
        val prefsFile = getPrefFileByName(context, prefName)

        // False comes back when the file is absent, when delete fails, or after a logged
        // SecurityException.
        if (prefsFile.exists()) {
            try {
                return prefsFile.delete()
            } catch (e: SecurityException) {
                Logger.e(e)
            }
        }

        return false
    }

}
