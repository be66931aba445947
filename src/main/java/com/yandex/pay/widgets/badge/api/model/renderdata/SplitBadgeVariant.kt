package com.yandex.pay.widgets.badge.api.model.renderdata

/**
 * Defines the variant for the SPLIT badge.
 */
public enum class SplitBadgeVariant {
    /**
     * SplitBadgeRenderData has no default variant, so callers must always pick one.
     */
    DETAILED,

    SIMPLE,
}
