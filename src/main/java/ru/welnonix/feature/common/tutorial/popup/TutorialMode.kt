/*
 * Describes how a tutorial popup is shown and is stored as a Serializable in the fragment
 * arguments. Popup carries an offset and a gravity. Hole also carries a corner radius, a
 * switcher-visibility flag and the hole bounds. Both expose gravity and offset through the
 * abstract getters, which BaseTutorialPopup.getOffset uses to position the card.
 */
package ru.welnonix.feature.common.tutorial.popup

import android.graphics.RectF
import android.view.Gravity
import java.io.Serializable

sealed class TutorialMode: Serializable {

    /**
     * A card over a black background; the default NO_GRAVITY makes getOffset return zero.
     */
    data class Popup(
        private val offsetPx: Int,
        private val gravity: Int = Gravity.NO_GRAVITY,
        private val cornerRadiusPx: Int = 0,
        private val isSwitcherFullVisible: Boolean = true
    ): TutorialMode() {

        override fun getGravity() = gravity
        override fun getOffsetPx() = offsetPx
    }

    /**
     * Bounds are kept as four floats rather than a RectF, which is not Serializable; the secondary
     * constructor unpacks a RectF into them.
     */
    data class Hole(
        private val offsetPx: Int,
        private val gravity: Int,
        private val cornerRadiusPx: Int,
        private val isSwitcherFullVisible: Boolean,
        private val left: Float,
        private val top: Float,
        private val right: Float,
        private val bottom: Float
    ): TutorialMode() {

        constructor(
            offsetPx: Int,
            gravity: Int,
            holeRectF: RectF,
            cornerRadiusPx: Int,
            isSwitcherFullVisible: Boolean
        ) : this(
            offsetPx = offsetPx,
            gravity = gravity,
            cornerRadiusPx = cornerRadiusPx,
            isSwitcherFullVisible = isSwitcherFullVisible,
            left = holeRectF.left,
            top = holeRectF.top,
            right = holeRectF.right,
            bottom = holeRectF.bottom
        )

        override fun getGravity() = gravity
        override fun getOffsetPx() = offsetPx
        fun getCornerRadiusPx() = cornerRadiusPx
        fun isSwitcherFullVisible() = isSwitcherFullVisible

        /**
         * Builds a new RectF on each call, so callers can change it without affecting this mode.
         */
        fun getHoleRect(): RectF {
            return RectF(left, top, right, bottom)
        }
    }

    abstract fun getGravity(): Int
    abstract fun getOffsetPx(): Int
}
