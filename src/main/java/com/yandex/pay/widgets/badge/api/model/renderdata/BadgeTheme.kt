package com.yandex.pay.widgets.badge.api.model.renderdata

/**
 * Defines the theme of the badge.
 */
public enum class BadgeTheme {
    LIGHT,
    DARK,
    /**
     * SYSTEM is a third option alongside the fixed LIGHT and DARK.
     */
    SYSTEM,
}
