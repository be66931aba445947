/*
 * Holds shared string constants: intent extra and bundle keys, the log tag and a client id key.
 * Each writer and reader of a value uses the same string from here.
 */
package com.yandex.pay.internal

internal object Constants {

    const val LOG_TAG = "YANDEX_PAY"

    const val PAYMENT_URL_EXTRA_KEY = "payment_url"

    const val SHORT_PAYMENT_URL_EXTRA_KEY = "short_url"

    const val PAYMENT_DATA_EXTRA_KEY = "payment_data"

    const val RESULT_KEY = "result_key"

    const val THEME_OVERLAY_EXTRA_KEY = "theme_overlay"

    const val LOCALE_OVERLAY_EXTRA_KEY = "locale_overlay"

    const val CLIENT_MODELS_VERSION_KEY = "client_models_version"

    const val ENV_KEY = "env_key"

    const val BROWSER_PACKAGE_NAME_KEY = "browser_package_name"

    const val META_CLIENT_ID = "com.yandex.auth.CLIENT_ID"

}
