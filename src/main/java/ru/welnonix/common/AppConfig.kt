package ru.welnonix.common

import ru.welnonix.BuildConfig
import ru.welnonix.util.Logger2

/**
 * Settings that depend on the build of the app.
 */
class AppConfig private constructor() {

    /**
     * The "log" parameter of the promo requests: a debug build asks the server to log how it picked
     * the promos; a release build sends none (null leaves the parameter out).
     */
    fun promoQueryParam(): String? = if (BuildConfig.DEBUG) BuildConfig.BUILD_TYPE else null

    /**
     * Traces that only a debug build writes to the log.
     */
    object DebugLog {
        private const val TAG = "AppConfig"

        @JvmStatic
        fun log(message: String) {
            if (BuildConfig.DEBUG) Logger2.debug(TAG, message)
        }
    }

    companion object {
        @JvmStatic
        val instance: AppConfig = AppConfig()
    }
}
