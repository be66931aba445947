/*
 * Deletes or checks whole preference files on disk, and copies or removes single keys, as the
 * PreferencesMigrator implementation. isExists and remove both build the file path from the app
 * data directory, shared_prefs and the name plus .xml, and return false after logging when a
 * SecurityException is thrown.
 */
package ru.welnonix.data.prefs.common.impl

import android.content.Context
import android.content.SharedPreferences
import java.io.File
import preferences.PreferencesMigrator
import ru.welnonix.common.logging.local.Logger

class SharedPreferencesManager(private val context: Context): PreferencesMigrator {
    companion object {
        const val LAST_ORDER_PREFS_NAME = "bk_LASTORDER"
        const val LOGGED_IDS_PREFS_NAME = "bk_LOGGED_IDS"
        const val FIREBASE_PREFS_NAME = "bk_FIREBASE"
        const val PREFS_PREFIX = "bk"
        const val PREFS_FILTERS_NAME = "bkRestaurantFilterPresenter.PREFS_FILTERS"
    }

    private fun getPrefFileByName(
        context: Context,
        prefName: String
    ) = File("${context.applicationInfo.dataDir}/shared_prefs/$prefName.xml")

    override fun isExists(prefName: String): Boolean {
        val prefFile = getPrefFileByName(context, prefName)

        return try {
            prefFile.exists()
        } catch (exception: SecurityException) {
            Logger.e(exception)
            false
        }
    }

    override fun migrateKeys(oldPrefs: SharedPreferences, newPrefs: SharedPreferences, oldName: String, newName: String) {
        // A missing or empty old value is skipped, so newName is never overwritten with an empty
        // string; the old key is left in place.
        oldPrefs.getString(oldName, "").takeIf { it.isNullOrEmpty().not() }?.also {
            newPrefs.edit().putString(newName, it).apply()
        }
    }

    override fun remove(prefName: String): Boolean {
        val prefFile = getPrefFileByName(context, prefName)

        // A file that does not exist gives false, the same result as a failed delete.
        return if (prefFile.exists()) {
            try {
                prefFile.delete()
            } catch (exception: SecurityException) {
                Logger.e(exception)
                false
            }
        } else {
            false
        }
    }

    override fun removeKeysFrom(prefs: SharedPreferences, keys: Array<String>) {
        keys.forEach {
            // Each key gets its own editor and apply, so removals are queued one by one rather
            // than as one batch.
            prefs.edit().remove(it).apply()
        }
    }
}
