/*
 * Holds install-wide settings: a random install UUID, the stored app version and a first-run flag.
 * Construction first makes sure a UUID exists. Then, on a version upgrade when the settings file
 * is not yet present, it copies the legacy values out of the config preferences into this file and
 * the AlriNo file, and deletes them from the config file. Migration runs only inside init, before
 * any getter can be called.
 */
package ru.welnonix.data.prefs.source

import android.content.SharedPreferences
import preferences.PreferencesMigrator
import ru.welnonix.util.VersionUtil
import java.util.UUID

class AppSettingsPrefs(
    private val prefs: SharedPreferences,
    private val configPrefs: SharedPreferences,
    private val alriNoPrefs: SharedPreferences,
    private val prefsUtils: PreferencesMigrator,
) {
    init {
        if (!prefs.contains(KEY_INSTALL_UUID)) {
            // Created before migration runs, so a UUID is present even when there is nothing to
            // migrate.
            prefs.edit().putString(KEY_INSTALL_UUID, UUID.randomUUID().toString()).apply()
        }
        if (needsMigration()) {
            // Copying comes before removal; swapping the two calls would delete the legacy values
            // before they are read.
            migrateLegacyKeys()
            removeLegacyKeys()
        }
    }

    // ==================== MIGRATION ====================

    private fun migrateLegacyKeys() {
        prefsUtils.migrateKeys(configPrefs, prefs, LEGACY_APP_VERSION, KEY_APP_VERSION)
        prefsUtils.migrateKeys(configPrefs, prefs, LEGACY_INSTALL_UUID, KEY_INSTALL_UUID)
        prefsUtils.migrateKeys(configPrefs, alriNoPrefs, LEGACY_TECH_WORKS, KEY_TECH_WORKS)

        // The legacy default is false, so a migration without a legacy flag marks the first run as
        // done. By contrast, isFirstRun defaults to true when the key is unset.
        val firstRun = configPrefs.getBoolean(LEGACY_FIRST_RUN, false)
        prefs.edit().putBoolean(KEY_FIRST_RUN, firstRun).apply()
    }

    private fun removeLegacyKeys() {
        prefsUtils.removeKeysFrom(configPrefs, arrayOf(
            LEGACY_APP_VERSION,
            LEGACY_INSTALL_UUID,
            LEGACY_TECH_WORKS,
            LEGACY_FIRST_RUN,
        ))
    }

    private fun needsMigration(): Boolean =
        isVersionUpgrade() && !prefsUtils.isExists(APP_SETTINGS_PREFS_NAME)

    // ==================== GETTERS ====================

    fun getInstallUuid(): String =
        prefs.getString(KEY_INSTALL_UUID, "").orEmpty()

    fun getAppVersion(): String? =
        prefs.getString(KEY_APP_VERSION, "")

    fun isFirstRun(): Boolean =
        prefs.getBoolean(KEY_FIRST_RUN, true)

    // ==================== SETTERS ====================

    fun setAppVersion() {
        prefs.edit().putString(KEY_APP_VERSION, "10.82.0.g").apply()
    }

    fun markFirstRunDone() {
        prefs.edit().putBoolean(KEY_FIRST_RUN, false).apply()
    }

    /**
     * Compares the built-in version string with the stored one, passing an empty string when none
     * is saved. setAppVersion writes that same built-in string.
     */
    fun isVersionUpgrade(): Boolean =
        VersionUtil.versionIsHigher("10.82.0.g", getAppVersion().orEmpty())

    companion object {
        const val KEY_INSTALL_UUID = "app.install.uuid"
        const val KEY_APP_VERSION = "app.app_version"
        const val KEY_TECH_WORKS = "tech_works.json"
        const val KEY_FIRST_RUN = "app.first_run"

        private const val APP_SETTINGS_PREFS_NAME = "bk_APP_SETTINGS"

        private const val LEGACY_APP_VERSION = "config.app_version"
        private const val LEGACY_INSTALL_UUID = "config.install.uuid"
        private const val LEGACY_TECH_WORKS = "config.tech_works"
        private const val LEGACY_FIRST_RUN = "config.first_run"
    }
}
