/*
 * Works with SharedPreferences at the file level: it checks for, or deletes, a prefs XML file by
 * name. It also copies one string key from old prefs to new prefs and removes keys. The file
 * checks and deletion share getPrefFileByName to build the on-disk path from a prefs name.
 */
package ru.welnonix.util

import android.content.Context
import android.content.SharedPreferences
import prefs.PrefsOperations
import ru.welnonix.common.logging.local.Logger
import java.io.File

class PrefsUtils(private val context: Context):PrefsOperations {
    companion object {
        /**
         * Names of prefs files and prefixes that callers pass to these methods.
         */
        const val PREFS_FILTERS_NAME = "bkRestaurantFilterPresenter.PREFS_FILTERS"
        const val PREFS_PREFIX = "bk"
        const val LOGGED_IDS_PREFS_NAME = "bk_LOGGED_IDS"
        const val FIREBASE_PREFS_NAME = "bk_FIREBASE"
        const val LAST_ORDER_PREFS_NAME = "bk_LASTORDER"
    }
    override fun isPrefExists(prefName:String):Boolean {
        val preference = getPrefFileByName(context, prefName)
        // A SecurityException while checking the file is logged and reported as "not present".
        return try {
            preference.exists()
        } catch (e:SecurityException) {
            Logger.e(e)
            false
        }
    }

    override fun migrateKeysFromOldToNewPrefs(oldPrefs:SharedPreferences, newPrefs:SharedPreferences, oldName:String, newName:String) {
        val data = oldPrefs.getString(oldName, "")
        // A missing or empty old value becomes null, and putString with null removes newName from
        // newPrefs instead of storing "".
        val filters: String? = if (data.isNullOrEmpty()) null else data
        newPrefs.edit().putString(newName, filters).apply()
    }

    override fun removeKeysFromPrefs(prefs:SharedPreferences, keys:Array<String>) {
        // Each key gets its own edit and apply. An empty array changes nothing.
        for (key in keys)
            prefs.edit().remove(key).apply()
    }

    override fun removePref(prefName:String): Boolean {
        val preference = getPrefFileByName(context, prefName)
        var deleteSuccessful = false
        // A prefs file that does not exist counts as a failed delete and returns false.
        if(! preference.exists()) {
            return deleteSuccessful
        }
        try {
            deleteSuccessful = preference.delete()
        }  catch (e:SecurityException) {
            // If deletion is refused by a SecurityException, the error is logged and false is
            // returned.
            Logger.e(e)
        }

        return deleteSuccessful
    }

    /**
     * Builds "<dataDir>/shared_prefs/<prefName>.xml", so prefName must be given without the .xml
     * suffix.
     */
    private fun getPrefFileByName(context:Context, prefName:String): File =
        File("${context.applicationInfo.dataDir}/shared_prefs/$prefName.xml")

}
