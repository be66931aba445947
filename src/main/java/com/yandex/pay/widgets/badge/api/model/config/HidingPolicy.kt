package com.yandex.pay.widgets.badge.api.model.config

/**
 * Policy for badge if no operations available
 */
public enum class HidingPolicy {

    /** If no operations available - hide badge */
    INVISIBLE,

    /** If no operations available - remove from UI */
    GONE;
}
