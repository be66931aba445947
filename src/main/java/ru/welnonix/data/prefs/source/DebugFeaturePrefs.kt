/*
 * Stores two debug booleans per FeatureType, an enabled flag and an override flag, each under a
 * key built from a fixed prefix plus the enum constant's name.
 */
package ru.welnonix.data.prefs.source

import android.content.SharedPreferences
import config.FeatureToggles
import ru.welnonix.domain.model.toggle_feature.FeatureType

class DebugFeaturePrefs(
    private val prefs: SharedPreferences,
) : FeatureToggles {

    override fun setFeatureEnabled(featureType: FeatureType, enabled: Boolean) {
        prefs.edit().putBoolean(activeInfoKey(featureType), enabled).apply()
    }

    override fun setFeatureOverride(featureType: FeatureType, enabled: Boolean) {
        if (!featureType.isOnlyManualModeAvailable) {
            prefs.edit().putBoolean(manualInfoKey(featureType), enabled).apply()
        }
    }

    /**
     * Manual-only features always report overridden and ignore setFeatureOverride. For any other
     * feature the fallback expression is false at this point, so an unset key reads as not
     * overridden.
     */
    override fun isFeatureOverridden(featureType: FeatureType): Boolean =
        if (featureType.isOnlyManualModeAvailable) true
        else prefs.getBoolean(manualInfoKey(featureType), featureType.isOnlyManualModeAvailable)

    override fun isFeatureEnabled(featureType: FeatureType): Boolean =
        prefs.getBoolean(activeInfoKey(featureType), false)

    /**
     * Keys use the enum name, so renaming a FeatureType constant leaves its stored values under
     * the old key.
     */
    private fun activeInfoKey(type: FeatureType) = DEBUG_FEATURE_ACTIVE_INFO_KEY + type.name

    private fun manualInfoKey(type: FeatureType) = DEBUG_FEATURE_MANUAL_INFO_KEY + type.name

    companion object {
        private const val DEBUG_FEATURE_ACTIVE_INFO_KEY = "DEBUG_FEATURE_ACTIVE_INFO_"
        private const val DEBUG_FEATURE_MANUAL_INFO_KEY = "DEBUG_FEATURE_MANUAL_INFO_"
    }
}
