package ru.welnonix.config

import ru.welnonix.BuildConfig

/**
 * Settings that depend on the build of the app.
 */
class AppConfig private constructor() {

    /**
     * The "log" parameter of the promo requests: a debug build asks the server to log how it picked
     * the promos; a release build sends none (null leaves the parameter out).
     */
    fun promoQueryParam(): String? = if (BuildConfig.DEBUG) BuildConfig.BUILD_TYPE else null

    companion object {
        @JvmStatic
        val instance: AppConfig = AppConfig()
    }
}
