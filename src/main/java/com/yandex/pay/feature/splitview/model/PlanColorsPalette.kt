/*
 * Maps each SplitStatus to an Int, attached to plans as paletteOverlay.
 */
package com.yandex.pay.feature.splitview.model

data class PlanColorsPalette(val colorMap: Map<SplitStatus, Int>)
