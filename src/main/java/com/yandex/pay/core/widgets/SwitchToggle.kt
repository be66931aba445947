/*
 * Switch with its own thumb and track drawables whose tints depend on the checked and enabled
 * states. The init block sets the drawables, zero paddings and the minimum width, and then calls
 * setSwitchColors. That method builds a track list and a thumb list through createColorStateList.
 * Each SwitchColorState becomes one state-spec row and one resolved colour at the same index.
 */
package com.yandex.pay.core.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.appcompat.widget.SwitchCompat
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.core.design.extensions.getColor
import com.yandex.pay.core.typography.R as TypographyResources

internal class SwitchToggle @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SwitchCompat(context, attrs) {

    /**
     * Rows and colours are paired by position. Each row holds a checked spec and an enabled spec;
     * a negated attribute means that state must be absent.
     */
    private fun createColorStateList(vararg colorStates: SwitchColorState): ColorStateList {
        val colorStateArray = colorStates.map { state ->
            intArrayOf(state.checkedAttributeState, state.enableAttributeState)
        }.toTypedArray()
        val colorInts = colorStates.map { switchColorState ->
            this@SwitchToggle.getColor(switchColorState.colorRes)
        }.toIntArray()
        return ColorStateList(colorStateArray, colorInts)
    }

    private fun setSwitchColors() {
        // The four rows cover every checked/enabled combination, so ColorStateList's first-match
        // lookup always finds exactly one row. For example, an unchecked and disabled switch fails
        // the first three rows and matches only the last.
        val trackColors = createColorStateList(
            SwitchColorState(
                DesignResources.color.ypay_control_active_dark,
                android.R.attr.state_checked,
                android.R.attr.state_enabled
            ),
            SwitchColorState(
                DesignResources.color.ypay_control_active_dark_disabled,
                android.R.attr.state_checked,
                -android.R.attr.state_enabled
            ),
            SwitchColorState(
                DesignResources.color.ypay_control_default,
                -android.R.attr.state_checked,
                android.R.attr.state_enabled
            ),
            SwitchColorState(
                DesignResources.color.ypay_control_default_disabled,
                -android.R.attr.state_checked,
                -android.R.attr.state_enabled
            )
        )
        trackTintList = trackColors

        // The thumb colour follows only the enabled state: checked and unchecked rows share these
        // two colours.
        val thumbColorDefault = DesignResources.color.ypay_control_handle_default
        val thumbColorDisabled = DesignResources.color.ypay_control_handle_disabled
        val thumbColors = createColorStateList(
            SwitchColorState(
                thumbColorDefault,
                android.R.attr.state_checked,
                android.R.attr.state_enabled
            ),
            SwitchColorState(
                thumbColorDisabled,
                android.R.attr.state_checked,
                -android.R.attr.state_enabled
            ),
            SwitchColorState(
                thumbColorDefault,
                -android.R.attr.state_checked,
                android.R.attr.state_enabled
            ),
            SwitchColorState(
                thumbColorDisabled,
                -android.R.attr.state_checked,
                -android.R.attr.state_enabled
            )
        )
        thumbTintList = thumbColors
    }

    /**
     * One tint row: a colour resource plus the checked and enabled state attributes it applies to.
     */
    private inner class SwitchColorState(
        @ColorRes val colorRes: Int,
        @AttrRes val checkedAttributeState: Int,
        @AttrRes val enableAttributeState: Int
    )

    init {
        setThumbResource(R.drawable.ypay_bg_switch_thumb)
        setTrackResource(R.drawable.ypay_bg_switch_track)
        /**
         * Turns off the enforced width derived from the thumb, leaving the width to switchMinWidth
         * set below.
         */
        setEnforceSwitchWidth(false)
        thumbTextPadding = 0
        switchPadding = 0
        background = null
        switchMinWidth =
            resources.getDimensionPixelSize(TypographyResources.dimen.ypay_switch_toggle_width)
        /**
         * Runs after the thumb and track drawables are set, so the tints apply to those drawables.
         */
        setSwitchColors()
    }
}
