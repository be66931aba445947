/*
 * Timing constants for split view animations. SplitView uses the switch duration, and it passes
 * the switch delay to delay(), which reads it as milliseconds.
 */
package com.yandex.pay.feature.splitview

internal object SplitViewAnimationConst {

    const val LAYOUT_ANIMATION_DURATION = 250L
    const val UPDATE_ANIMATION_DURATION = 300L
    const val ANIMATION_DELAY = 550L

    const val SWITCH_ANIMATION = 50L
    const val SWITCH_ANIMATION_DELAY = 150L
}
