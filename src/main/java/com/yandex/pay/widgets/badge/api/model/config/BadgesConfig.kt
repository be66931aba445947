package com.yandex.pay.widgets.badge.api.model.config

/**
 * Description of Yandex Pay Badge settings
 */
@Deprecated(
    message = "Use the YPayInventory initialization instead",
)
/**
 * The V2 initializer still builds this type from BadgesConfigV2, mapping environment and copying
 * the merchant id value.
 */
public data class BadgesConfig(

    /**
     * Environment
     * @see [BadgesEnvironment]
     */
    val environment: BadgesEnvironment,

    /**
     * Merchant ID in Yandex Pay system
     * @see [MerchantId]
     */
    val merchantId: MerchantId,

    /**
     * Policy for badge if no operations available
     */
    val hidingPolicy: HidingPolicy,
)
