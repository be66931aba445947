/*
 * Holds shared color arrays for the Plus gradient, parsed from hex strings once, when the object
 * is first used.
 */
package com.yandex.pay.base.presentation.views

import android.graphics.Color

object UiConstants {

    val PLUS_GRADIENT_COLORS = intArrayOf(
        Color.parseColor("#F2991D"),
        Color.parseColor("#F06151"),
        Color.parseColor("#BE40C0"),
        Color.parseColor("#505ADD"),
        Color.parseColor("#397DDB"),
        Color.parseColor("#30ABD1")
    )

    /**
     * The last four stops of the full gradient, for a shorter span.
     */
    val PLUS_GRADIENT_COLORS_SHORT = intArrayOf(
        Color.parseColor("#BE40C0"),
        Color.parseColor("#505ADD"),
        Color.parseColor("#397DDB"),
        Color.parseColor("#30ABD1")
    )
}
