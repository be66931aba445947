/*
 * Describes one tint step: its two colours, its animator duration and optional callbacks run with
 * the button.
 */
package ru.welnonix.common.ui.button

import androidx.annotation.ColorInt

class TintAnimationSpec(
    @ColorInt val startColor: Int,
    @ColorInt val endColor: Int,
    val duration: Long,
    val onStart: ((ButtonView) -> Unit)? = null,
    val onEnd: ((ButtonView) -> Unit)? = null
)
