/*
 * Builds the button's layered background: three stacked gradient layers when dark, otherwise one
 * light layer with or without an outline. updateCornerRadius then applies a single radius to every
 * gradient layer.
 */
package com.yandex.pay.wigets.button.design.drawable

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import com.yandex.pay.widgets.button.R
import com.yandex.pay.wigets.button.design.extension.getCompatDrawable

internal class YPayButtonBackgroundDrawable(
    isDarkDrawable: Boolean,
    hasOutline: Boolean,
    context: Context,
) : LayerDrawable(arrayOf()) {

    init {
        // Dark takes precedence, so hasOutline is ignored whenever isDarkDrawable is true.
        if (isDarkDrawable) {
            addLayer(context.getCompatDrawable(R.drawable.ypay_gradient_pay_button_dark_purple))
            addLayer(context.getCompatDrawable(R.drawable.ypay_gradient_pay_button_dark_pink))
            addLayer(context.getCompatDrawable(R.drawable.ypay_gradient_pay_button_dark_orange))
        } else if (hasOutline) {
            addLayer(context.getCompatDrawable(R.drawable.ypay_gradient_pay_button_light_orange_outline))
        } else {
            addLayer(context.getCompatDrawable(R.drawable.ypay_gradient_pay_button_light_orange))
        }
    }

    fun updateCornerRadius(radius: Float) {
        // Mutating first keeps the radius change from reaching other drawables that share the same
        // resource state.
        mutate()
        for (index in 0 until numberOfLayers) {
            (getDrawable(index) as? GradientDrawable)?.run {
                cornerRadius = radius
            }
        }
    }
}
