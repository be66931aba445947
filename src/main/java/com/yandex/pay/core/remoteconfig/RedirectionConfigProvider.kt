/*
 * Read-only source of the redirection flags; implementations decide where the values come from.
 */
package com.yandex.pay.core.remoteconfig

import com.yandex.pay.core.remoteconfig.models.RedirectionConfig

internal interface RedirectionConfigProvider {
    val redirectionConfig: RedirectionConfig
}
