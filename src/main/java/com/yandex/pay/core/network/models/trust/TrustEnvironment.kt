package com.yandex.pay.core.network.models.trust

/**
 * Trust environment used in api requests.
 */
internal data class TrustEnvironment(
    val cardBindingEncodedKey: CardBindingEncodedKey,
    val serviceToken: ServiceToken,
    val regionId: RegionId
)
