/*
 * Draws an on/off switch as a ConstraintLayout holding a track view and a thumb view. Setting
 * isChecked or calling setEnabled runs refreshState. refreshState retints the track for the
 * current state, pins the thumb to the start or end edge through a ConstraintSet, and then calls
 * runLayoutChangesAnimation with animationDuration. The thumb's tint is applied once in init and
 * does not follow the state.
 */
package com.yandex.pay.core.widgets.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.core.design.extensions.runLayoutChangesAnimation
import com.yandex.pay.core.typography.R as TypographyResources

internal class YPaySwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Each child gets a generated id because ConstraintSet refers to children only by id.
     */
    private val thumb = View(context).apply {
        id = View.generateViewId()
    }

    private val thumbViewId = thumb.id

    private val scene = ConstraintLayout(context).apply {
        id = View.generateViewId()
    }

    private val sceneViewId = scene.id

    private val track = View(context).apply {
        id = View.generateViewId()
    }

    private val trackViewId = track.id

    /**
     * Every assignment runs a refresh, even when the value is unchanged.
     */
    var isChecked: Boolean = false
        set(value) {
            field = value
            refreshState()
        }

    /**
     * Read on each refreshState, so a new value takes effect from the next state change.
     */
    var animationDuration: Long = DEFAULT_ANIMATION_DURATION

    init {
        // Clipping is turned off so the thumb's elevation shadow is not cut at the child, padding
        // or outline edges.
        clipChildren = false
        clipToOutline = false
        clipToPadding = false
        thumb.clipToOutline = false

        scene.layoutParams = LayoutParams(
            resources.getDimensionPixelSize(TypographyResources.dimen.ypay_switch_width),
            resources.getDimensionPixelSize(TypographyResources.dimen.ypay_switch_height)
        )

        val paddingHorizontal = resources.getDimensionPixelSize(
            TypographyResources.dimen.ypay_switch_padding_horizontal
        )
        val paddingVertical = resources.getDimensionPixelSize(
            TypographyResources.dimen.ypay_switch_padding_vertical
        )
        // The padding leaves room around the track and thumb that the unclipped shadow can draw
        // into.
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)

        val trackDrawable = ContextCompat.getDrawable(
            context, DesignResources.drawable.ypay_bg_switch_track
        )?.apply {
            DrawableCompat.setTint(
                DrawableCompat.wrap(this),
                ContextCompat.getColor(context, DesignResources.color.ypay_control_handle_default)
            )
        }

        // The thumb uses the track's shape but with the handle color, and it is tinted only here.
        trackDrawable?.let { thumb.background = it }

        thumb.elevation = resources.getDimensionPixelSize(TypographyResources.dimen.ypay_grid_4)
            .toFloat()

        // The track is added before the thumb, so the thumb is drawn on top of it.
        addView(
            track,
            LayoutParams(
                resources.getDimensionPixelSize(TypographyResources.dimen.ypay_switch_track_width),
                resources.getDimensionPixelSize(TypographyResources.dimen.ypay_switch_track_height)
            )
        )

        addView(
            thumb,
            LayoutParams(
                resources.getDimensionPixelSize(TypographyResources.dimen.ypay_switch_thumb_size),
                resources.getDimensionPixelSize(TypographyResources.dimen.ypay_switch_thumb_size)
            )
        )

        // Applies the initial unchecked, enabled state. animationDuration is already set here
        // because its declaration comes before this block.
        refreshState()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        refreshState()
    }

    private fun refreshState() {
        // Three cases: enabled and checked uses the active dark color, enabled and unchecked uses
        // the default color, and a disabled switch uses the disabled color whatever isChecked is.
        val trackColorRes = if (isEnabled && isChecked) {
            DesignResources.color.ypay_control_active_dark
        } else if (isEnabled && !isChecked) {
            DesignResources.color.ypay_control_default
        } else {
            DesignResources.color.ypay_control_active_dark_disabled
        }
        // A drawable is fetched and tinted on every refresh instead of retinting the existing
        // background.
        val trackDrawable = ContextCompat.getDrawable(
            context, DesignResources.drawable.ypay_bg_switch_track
        )?.apply {
            DrawableCompat.setTint(
                DrawableCompat.wrap(this),
                ContextCompat.getColor(context, trackColorRes)
            )
        }

        trackDrawable?.let { track.background = it }

        // Starts from the current constraints so the sizes given through addView are kept, and
        // only the anchors below are rewritten.
        val constraints = ConstraintSet().apply { clone(this@YPaySwitch) }
        constraints.apply {
            // Connecting all four sides to the parent centers the track inside the padding.
            connect(trackViewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(trackViewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(trackViewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(
                trackViewId,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            // The opposite horizontal anchor is cleared first so the thumb is held by one edge
            // only. Top and bottom both go to the parent, which centers it vertically. Checked
            // pins it to the end, unchecked to the start.
            if (isChecked) {
                clear(thumbViewId, ConstraintSet.START)
                connect(thumbViewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                connect(thumbViewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(
                    thumbViewId,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
            } else {
                clear(thumbViewId, ConstraintSet.END)
                connect(
                    thumbViewId,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                connect(thumbViewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(
                    thumbViewId,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
            }
            applyTo(this@YPaySwitch)
        }

        // Runs after applyTo, once the new constraints are in place, with the current
        // animationDuration.
        runLayoutChangesAnimation(animationDuration)
    }

    private companion object {
        private const val DEFAULT_ANIMATION_DURATION: Long = 300
    }
}
