/*
 * Turns render data into a flat string map: a badge type tag plus each enum's constant name, not
 * its serialized name.
 */
package com.yandex.pay.widgets.badge.internal.network.requests.badge.model

internal object MetricaMapper {
    private const val BADGE_TYPE_KEY = "type"
    private const val THEME_KEY = "theme"
    private const val ALIGN_KEY = "align"
    private const val COLOR_KEY = "color"

    /**
     * Only the split branch adds this key.
     */
    private const val SPLIT_VARIANT_KEY = "split_variant"

    /**
     * The when is exhaustive over the sealed interface, so a new NetworkRenderData subtype will
     * not compile until it gets a branch here.
     */
    fun toMetricaMap(networkRenderData: NetworkRenderData): Map<String, String> {
        return when (networkRenderData) {
            is SplitNetworkRenderData -> {
                mapOf(
                    BADGE_TYPE_KEY to "SPLIT",
                    THEME_KEY to networkRenderData.theme.name,
                    ALIGN_KEY to networkRenderData.align.name,
                    COLOR_KEY to networkRenderData.color.name,
                    SPLIT_VARIANT_KEY to networkRenderData.variant.name,
                )
            }

            is CashbackNetworkRenderData -> {
                // For example, LIGHT, CENTER, GREY gives {type=CASHBACK, theme=LIGHT,
                // align=CENTER, color=GREY}, and the variant is left out.
                mapOf(
                    BADGE_TYPE_KEY to "CASHBACK",
                    THEME_KEY to networkRenderData.theme.name,
                    ALIGN_KEY to networkRenderData.align.name,
                    COLOR_KEY to networkRenderData.color.name,
                )
            }
        }
    }
}
