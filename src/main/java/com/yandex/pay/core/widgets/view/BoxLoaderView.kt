/*
 * Shows a loading circle drawable as the view's background and spins the whole view continuously
 * from the moment it is constructed.
 */
package com.yandex.pay.core.widgets.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatImageView
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.wigets.button.design.extension.getCompatDrawable

internal class BoxLoaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val loadingCycleDuration = 1_000L

    init {
        val loaderBackground = context.getCompatDrawable(DesignResources.drawable.ypay_ic_loading_circle)
        background = loaderBackground
        initLoading()
    }

    private fun initLoading() {
        // Animates the view's rotation property from 0 to 360 degrees once per second and repeats
        // without end. The linear interpolator keeps the speed even across each turn. Because the
        // drawable is the background, it turns with the view.
        ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = loadingCycleDuration
            interpolator = LinearInterpolator()
            start()
        }
    }
}
