/*
 * Holds the string keys named for the session key, config, payment data, required feature flags
 * and internal dependencies extras.
 */
package com.yandex.pay.core.models.constants

object RedirectConstants {
    const val SESSION_KEY_EXTRA_KEY = "session_key_extra_key"
    const val CONFIG_EXTRA_KEY = "config_extra_key"
    const val PAYMENT_DATA_EXTRA_KEY = "payment_data_extra_key"
    const val REQUIRED_FEATURE_FLAGS_EXTRA_KEY = "required_feature_flags"
    const val INTERNAL_DEPENDENCIES_EXTRA_KEY = "bolt_internal_dependencies_extra_key"
}
