/*
 * Divider settings read by LinearDividerDrawer: color, stroke thickness, extra start and end
 * insets, and the placement rule.
 */
package ru.welnonix.common.ui.recycler.decoration.decorators.divider

import android.annotation.SuppressLint
import androidx.annotation.ColorInt

@SuppressLint("WrongConstant")
class Gap(
        @ColorInt val color: Int = 0,
        val height: Int = 0,
        val paddingStart: Int = 0,
        val paddingEnd: Int = 0,
        @DividerRule val rule: Int = 3
)
