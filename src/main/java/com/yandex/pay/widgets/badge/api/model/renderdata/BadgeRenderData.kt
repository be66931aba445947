package com.yandex.pay.widgets.badge.api.model.renderdata

/**
 * Configuration of how to display the badge.
 */
public sealed interface BadgeRenderData {

    /**
     * Data required for displaying the SPLIT badge.
     */
    public data class SplitBadgeRenderData(
        public val theme: BadgeTheme,
        public val align: BadgeAlign,
        public val color: SplitBadgeColor,
        public val variant: SplitBadgeVariant,
    ) : BadgeRenderData

    /**
     * Data required for displaying the Cashback badge.
     */
    public data class CashbackBadgeRenderData(
        public val theme: BadgeTheme,
        public val align: BadgeAlign,
        public val color: CashbackBadgeColor,
        public val variant: CashbackBadgeVariant = CashbackBadgeVariant.DETAILED,
    ) : BadgeRenderData
}
