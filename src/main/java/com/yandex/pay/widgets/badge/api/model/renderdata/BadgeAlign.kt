package com.yandex.pay.widgets.badge.api.model.renderdata

/**
 * Defines the horizontal alignment of the badge.
 */
public enum class BadgeAlign {
    /**
     * Shared by both badge kinds through their align property.
     */
    LEFT,
    CENTER,
    RIGHT,
}
