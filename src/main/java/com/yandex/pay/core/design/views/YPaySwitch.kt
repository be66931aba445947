/*
 * Custom toggle made of a track and a raised thumb, with the thumb at the start when unchecked and
 * at the end when checked. The init block adds the track and thumb with fixed dimensions and
 * padding. Every change to isChecked or to the enabled flag goes through refreshState, which
 * recolors the track, rebuilds the constraints that place the thumb, and then calls
 * runLayoutChangesAnimation with animationDuration.
 */
package com.yandex.pay.core.design.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.updatePadding
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.core.design.extensions.runLayoutChangesAnimation

class YPaySwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private companion object {
        private const val DEFAULT_ANIMATION_DURATION = 300L
    }

    /**
     * The setter has no equality check, so assigning the current value still recolors the track,
     * reapplies the constraints and runs the animation call.
     */
    var isChecked = false
        set(value) {
            field = value
            refreshState()
        }

    private val thumbViewId = View.generateViewId()

    private val thumb = View(context).apply { id = thumbViewId }

    private val sceneViewId = View.generateViewId()

    private val scene = ConstraintLayout(context).apply { id = sceneViewId }

    private val trackViewId = View.generateViewId()

    private val track = View(context).apply { id = trackViewId }

    /**
     * Read on every refresh, so a new value applies from the next refresh onward. The default is
     * 300.
     */
    var animationDuration: Long = DEFAULT_ANIMATION_DURATION

    init {
        // Clipping is turned off so children, including the elevated thumb, can draw outside their
        // own bounds.
        clipChildren = false
        clipToOutline = false
        clipToPadding = false

        thumb.clipToOutline = false

        scene.layoutParams = LayoutParams(
            resources.getDimensionPixelSize(DesignResources.dimen.ypay_switch_width),
            resources.getDimensionPixelSize(DesignResources.dimen.ypay_switch_height)
        )

        val horizontalPadding = resources.getDimensionPixelSize(DesignResources.dimen.ypay_switch_padding_horizontal)
        val verticalPadding = resources.getDimensionPixelSize(DesignResources.dimen.ypay_switch_padding_vertical)
        // Constraints in refreshState attach to the parent, which respects padding. This padding
        // therefore insets both track and thumb from the switch edges.
        updatePadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

        // The thumb reuses the track background drawable, tinted with the handle color. This tint
        // is set only once because the thumb color does not depend on state.
        ContextCompat.getDrawable(context, DesignResources.drawable.ypay_bg_switch_track)
            ?.also {
                DrawableCompat.setTint(
                    DrawableCompat.wrap(it),
                    ContextCompat.getColor(context, DesignResources.color.ypay_control_handle_default)
                )
            }
            ?.let(thumb::setBackground)

        with(resources) {
            thumb.elevation = getDimensionPixelSize(DesignResources.dimen.ypay_grid_4).toFloat()

            // The track is added first, and the thumb's elevation keeps the thumb drawn above it.
            addView(track, LayoutParams(
                getDimensionPixelSize(DesignResources.dimen.ypay_switch_track_width),
                getDimensionPixelSize(DesignResources.dimen.ypay_switch_track_height)
            ))

            val thumbSize = getDimensionPixelSize(DesignResources.dimen.ypay_switch_thumb_size)
            addView(thumb, LayoutParams(thumbSize, thumbSize))
        }

        // Applies the initial unchecked layout and color. This first refresh also calls
        // runLayoutChangesAnimation.
        refreshState()
    }

    private fun refreshState() {
        // An enabled, checked switch uses the active color, and an enabled, unchecked switch uses
        // the default color. A disabled switch uses the disabled color whatever isChecked is.
        val trackColorRes = if (isEnabled && isChecked) {
            DesignResources.color.ypay_control_active_dark
        } else if (isEnabled && !isChecked) {
            DesignResources.color.ypay_control_default
        } else {
            DesignResources.color.ypay_control_active_dark_disabled
        }

        ContextCompat.getDrawable(context, DesignResources.drawable.ypay_bg_switch_track)
            ?.also {
                DrawableCompat.setTint(
                    DrawableCompat.wrap(it),
                    ContextCompat.getColor(context, trackColorRes)
                )
            }?.let(track::setBackground)

        with(ConstraintSet()) {
            // Cloning starts from the children's current constraints, so only the edges set below
            // change.
            clone(this@YPaySwitch)

            // Track
            connect(trackViewId, START, PARENT_ID, START)
            // Pinning the track to both opposite edges of the parent centers it within the padded
            // area.
            connect(trackViewId, END, PARENT_ID, END)
            connect(trackViewId, TOP, PARENT_ID, TOP)
            connect(trackViewId, BOTTOM, PARENT_ID, BOTTOM)

            // Thumb
            if (isChecked) {
                // The opposite horizontal edge is cleared first. If both start and end stayed
                // connected, the thumb would be centered instead of pinned to one side.
                clear(thumbViewId, START)
                connect(thumbViewId, END, PARENT_ID, END)
                connect(thumbViewId, TOP, PARENT_ID, TOP)
                connect(thumbViewId, BOTTOM, PARENT_ID, BOTTOM)
            } else {
                clear(thumbViewId, END)
                connect(thumbViewId, START, PARENT_ID, START)
                connect(thumbViewId, TOP, PARENT_ID, TOP)
                connect(thumbViewId, BOTTOM, PARENT_ID, BOTTOM)
            }

            applyTo(this@YPaySwitch)
        }
        // Runs after applyTo, so the new thumb constraints are already in place when the animation
        // call is made.
        runLayoutChangesAnimation(duration = animationDuration)
    }

    override fun setEnabled(enabled: Boolean) {
        // The enabled flag feeds the color choice, so the switch refreshes after the superclass
        // has stored the new value.
        super.setEnabled(enabled)
        refreshState()
    }
}
