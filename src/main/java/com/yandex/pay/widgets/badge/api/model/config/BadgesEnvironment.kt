package com.yandex.pay.widgets.badge.api.model.config

/**
 * Yandex Pay environment types
 */
@Deprecated(
    message = "Use YPayNetworkEnvironment instead",
)
/**
 * YPayInventoryConfig.badges maps YPayNetworkEnvironment PROD and SANDBOX onto these one-to-one.
 */
public enum class BadgesEnvironment {
    /**
     * Production
     */
    PROD,

    /**
     * Pre-production or Sandbox
     */
    SANDBOX,
}
