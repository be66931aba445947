package com.yandex.pay.widgets.badge.api.model.renderdata

/**
 * Defines the variant for the Cashback badge.
 */
public enum class CashbackBadgeVariant {
    /**
     * DETAILED is the default when CashbackBadgeRenderData gets no variant.
     */
    DETAILED,

    SIMPLE,
}
