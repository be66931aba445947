/*
 * Immutable value pairing two redirection flags, with data-class equality and copy.
 */
package com.yandex.pay.core.remoteconfig.models

data class RedirectionConfig(
    val redirectEnabled: Boolean,
    val webRedirectOnly: Boolean
)
