package com.yandex.pay.widgets.badge.api.model.renderdata

/**
 * Defines the color of the SPLIT badge.
 */
public enum class SplitBadgeColor {
    PRIMARY,
    /**
     * GREEN exists only here; CashbackBadgeColor has no such value.
     */
    GREEN,
    GREY,
    TRANSPARENT,
}
