package com.yandex.pay.data.redirection.models

import com.yandex.pay.core.network.models.features.FeatureFlag

/** @see RedirectionConfig */
internal data class RedirectionConfigData(
    val requiredFeatureFlags: Set<FeatureFlag>,
    val hostApps: List<HostApp>,
    val chromeTabEnabled: Boolean?,
)
