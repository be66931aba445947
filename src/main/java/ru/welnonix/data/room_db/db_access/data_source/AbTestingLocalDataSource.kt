package ru.welnonix.data.room_db.db_access.data_source

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.welnonix.domain.model.ab.ABTestingFeatureInfo

/**
 * The A/B tests of the last successful load, kept so the next start knows its groups before the
 * load completes.
 */
class AbTestingLocalDataSource(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson
) {

    /** Empty before the first save or when the stored value can't be read. */
    fun getABTestingFeatureInfo(): List<ABTestingFeatureInfo> =
        sharedPreferences.getString(FEATURE_INFO_KEY, null)
            ?.let { json -> runCatching { gson.fromJson<List<ABTestingFeatureInfo>>(json, FEATURE_INFO_TYPE) }.getOrNull() }
            .orEmpty()

    fun saveABTestingFeatureInfo(featureInfo: List<ABTestingFeatureInfo>) {
        sharedPreferences.edit().putString(FEATURE_INFO_KEY, gson.toJson(featureInfo)).apply()
    }

    private companion object {
        const val FEATURE_INFO_KEY = "ab.feature_info"
        val FEATURE_INFO_TYPE = object : TypeToken<List<ABTestingFeatureInfo>>() {}.type
    }
}
