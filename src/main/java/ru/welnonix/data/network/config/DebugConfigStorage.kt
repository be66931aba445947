/*
 * Persists debug switches in a private SharedPreferences file. Each setting pairs a getter that
 * reads its key with a default and a setter that writes it with a blocking commit(). Some getters
 * also consult BuildConfigUtil: the POS header is forced off outside debuggable builds, and the
 * Chuck flag ignores storage entirely. The server type is stored by name and turned back into a
 * ServerType through ServerType.getBy.
 */
package ru.welnonix.data.network.config

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import ru.welnonix.util.BuildConfigUtil

/**
 * Every write here uses commit(), which writes to disk synchronously; this annotation silences the
 * lint warning that recommends apply().
 */
@SuppressLint("ApplySharedPref")
class DebugConfigStorage(context: Context) {

    private companion object {
        /**
         * Renaming the file or any key orphans values already stored on devices, so the getters
         * fall back to their defaults.
         */
        const val DEBUG_CONFIG_STORAGE_PREFS_NAME = "DEBUG_CONFIG_STORAGE_PREFS"

        const val DEBUG_POS_HEADER_ENABLED_KEY = "DEBUG_POS_HEADER_ENABLED"

        const val DEBUG_SERVER_TYPE_KEY = "DEBUG_SERVER_TYPE"

        const val DEBUG_LIFE_LINE_PUBLIC_ID_KEY = "DEBUG_LIFE_LINE_PUBLIC_ID"

        const val DEBUG_APP_METRICA_LOGS_ENABLED_KEY = "DEBUG_APP_METRICA_LOGS_ENABLED_KEY"

        /**
         * While this key is unset, isLeakCanaryEnabled falls back to isDebugBuildType(), so
         * debug-type builds start with it on.
         */
        const val DEBUG_LEAKCANARY_AVAILABLE_KEY = "DEBUG_LEAKCANARY_AVAILABLE_KEY"
    }

    private val configPrefs: SharedPreferences = context.getSharedPreferences(
        DEBUG_CONFIG_STORAGE_PREFS_NAME,
        Context.MODE_PRIVATE
    )

    /**
     * Проверка, что включён заголовок для POS системы (только в debuggable-сборке)
     */
    val isPosHeaderEnabled: Boolean
        get() = if (BuildConfigUtil.isDebuggable()) {
            configPrefs.getBoolean(DEBUG_POS_HEADER_ENABLED_KEY, false)
        } else {
            // Outside debuggable builds a stored true is ignored.
            false
        }

    fun setPosHeaderEnabled(value: Boolean) {
        configPrefs
            .edit()
            .putBoolean(DEBUG_POS_HEADER_ENABLED_KEY, value)
            .commit()
    }

    /**
     * Возвращает сохранённый тип сервера
     * @see ServerType
     */
    val serverType: ServerType
        get() = ServerType.getBy(
            configPrefs.getString(DEBUG_SERVER_TYPE_KEY, "dev") ?: "dev"
        )

    /**
     * Сохраняет тип сервера для дальнейшего использования
     * @see ServerType
     */
    fun setServerType(value: ServerType) {
        // Only the name is stored, and the getter defaults to "dev", so a fresh install reads
        // DevType. A name that getBy does not list, such as "auto", reads back as ProdType.
        configPrefs
            .edit()
            .putString(DEBUG_SERVER_TYPE_KEY, value.name)
            .commit()
    }

    /**
     * Возвращает сохранённый public id для LifeLine
     * @see setLifeLinePublicId
     */
    val lifeLinePublicId: String
        get() = (configPrefs.getString(DEBUG_LIFE_LINE_PUBLIC_ID_KEY, "pk_placeholder_public_id")
            ?: "pk_placeholder_public_id")

    /**
     * Сохраняет public id для LifeLine
     */
    fun setLifeLinePublicId(value: String) {
        configPrefs
            .edit()
            .putString(DEBUG_LIFE_LINE_PUBLIC_ID_KEY, value)
            .commit()
    }

    /**
     * Проверяет, требуется ли логгировать AppMetrica
     */
    val isAppMetricaLogsEnabled: Boolean
        get() = configPrefs.getBoolean(DEBUG_APP_METRICA_LOGS_ENABLED_KEY, false)

    /**
     * Включает, требуется ли логгировать AppMetrica
     */
    fun setAppMetricaLogsEnabled(value: Boolean) {
        // Unlike the POS header, this flag is not gated by BuildConfigUtil, so its getter returns
        // the stored value in any build.
        configPrefs
            .edit()
            .putBoolean(DEBUG_APP_METRICA_LOGS_ENABLED_KEY, value)
            .commit()
    }

    /**
     * Проверяет, debuggable ли сборка
     */
    val isChuckEnabled: Boolean
        get() = BuildConfigUtil.isDebuggable()

    /**
     * Проверяет, включена ли leak canary
     */
    var isLeakCanaryEnabled: Boolean
        get() = configPrefs.getBoolean(DEBUG_LEAKCANARY_AVAILABLE_KEY, BuildConfigUtil.isDebugBuildType())
        set(value) { configPrefs.edit().putBoolean(DEBUG_LEAKCANARY_AVAILABLE_KEY, value).commit() }
}
