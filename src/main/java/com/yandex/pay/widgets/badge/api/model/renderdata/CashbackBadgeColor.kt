package com.yandex.pay.widgets.badge.api.model.renderdata

/**
 * Defines the color of the Cashback badge.
 */
public enum class CashbackBadgeColor {
    PRIMARY,
    GREY,
    /**
     * TRANSPARENT also exists in SplitBadgeColor, but the two enums are distinct types.
     */
    TRANSPARENT,
}
