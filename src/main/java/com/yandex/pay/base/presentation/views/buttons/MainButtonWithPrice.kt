/*
 * A rounded, clipped button layout that shows a title and an optional formatted price. Its
 * clickability, foreground and shadow follow a State of ENABLED, DISABLED or LOADING. update
 * ignores a repeated state. updateState first sets clickability and foreground, then the shadow.
 * An elevation set from outside is remembered as baseElevation, so it comes back after DISABLED
 * has dropped the shadow to zero.
 */
package com.yandex.pay.base.presentation.views.buttons

import android.content.Context
import android.graphics.Outline
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.yandex.pay.base.api.CurrencyCode
import com.yandex.pay.base.databinding.YpayViewMainButtonWithPriceBinding
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.core.design.extensions.dpF
import com.yandex.pay.wigets.button.design.extension.getCompatDrawable
import com.yandex.pay.core.design.extensions.currentLocale
import com.yandex.pay.core.design.extensions.setTextOrHide
import com.yandex.pay.core.design.format.PriceFormatter
import com.yandex.pay.core.widgets.buttons.MainButtonStateView.State
import java.util.Currency

internal class MainButtonWithPrice @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding =
        YpayViewMainButtonWithPriceBinding.inflate(LayoutInflater.from(context), this)

    // Elevation to restore when the button leaves the disabled state
    private var baseElevation: Float = elevation

    /**
     * init passes this value to updateState, so the button starts unclickable and without a
     * shadow.
     */
    private var state: State = State.DISABLED

    /**
     * The initial value comes from the MainButton_title XML attribute. The setter touches the view
     * only when the text actually changes.
     */
    var title: String = extractTitleString(attrs)
        set(value) {
            if (field != value) {
                field = value
                binding.title.text = value
            }
        }

    init {
        background = getCompatDrawable(DesignResources.drawable.ypay_bg_main_button)
        binding.title.text = title
        updateState(state)

        // Clipping to the rounded outline also trims the background and the loading shimmer
        // foreground to the corner radius.
        clipToOutline = true
        outlineProvider = MainButtonOutlineProvider()
    }

    private fun extractTitleString(attrs: AttributeSet?): String {
        // The finally block recycles the TypedArray even if reading fails. A missing attribute
        // gives null, which becomes an empty string.
        return context.obtainStyledAttributes(attrs, DesignResources.styleable.MainButton, 0, 0).run {
            try {
                return@run getString(DesignResources.styleable.MainButton_title)
            } finally {
                recycle()
            }
        } ?: ""
    }

    private fun setDisabled() {
        isEnabled = false
        isClickable = false
        foreground = null
    }

    /**
     * ENABLED and LOADING restore baseElevation with the brand shadow colour. DISABLED drops the
     * elevation to 0dp with the secondary text colour.
     */
    private fun setElevatedEffectsForState(state: State) {
        when (state) {
            State.ENABLED,
            State.LOADING -> setShadow(baseElevation, DesignResources.color.ypay_static_brand)
            State.DISABLED -> setShadow(dpF(0), DesignResources.color.ypay_text_secondary)
            else -> {}
        }
    }

    private fun setEnabled() {
        isEnabled = true
        isClickable = true
        foreground = null
    }

    /**
     * LOADING does not change isEnabled. If create returns null, the foreground is cleared and
     * start is skipped through the safe call.
     */
    private fun setLoading() {
        isClickable = false
        AnimatedVectorDrawableCompat
            .create(context, DesignResources.drawable.ypay_bg_button_shimmer)
            .also { foreground = it }
            ?.start()
    }

    /**
     * super.setElevation is used so that state changes do not overwrite baseElevation. Shadow
     * colours need API 28 or later, and below that the elevation is always forced to 0.
     */
    private fun setShadow(elevation: Float, @ColorRes shadeColor: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            super.setElevation(elevation)
            outlineAmbientShadowColor = context.getColor(shadeColor)
            outlineSpotShadowColor = context.getColor(shadeColor)
        } else {
            super.setElevation(0f)
        }
    }

    private fun updateState(state: State) {
        when (state) {
            State.ENABLED -> setEnabled()
            State.DISABLED -> setDisabled()
            State.LOADING -> setLoading()
            else -> {}
        }
        setElevatedEffectsForState(state)

        this.state = state
    }

    /**
     * This takes effect at once even while DISABLED. For example, setElevation(8f) while disabled
     * shows the shadow now, and a later ENABLED reuses 8f.
     */
    override fun setElevation(elevation: Float) {
        super.setElevation(elevation)
        baseElevation = elevation
    }

    private inner class MainButtonOutlineProvider : ViewOutlineProvider() {
        val cornerRadius = context.resources.getDimensionPixelSize(
            DesignResources.dimen.ypay_button_corner_radius
        )

        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, cornerRadius.toFloat())
        }
    }

    /**
     * currencyCode.toString() must be a valid ISO 4217 code, or Currency.getInstance throws
     * IllegalArgumentException.
     */
    fun setOrderSum(orderSum: String, currencyCode: CurrencyCode) {
        binding.price.setTextOrHide(
            PriceFormatter.format(
                Currency.getInstance(currencyCode.toString()),
                context.currentLocale,
                orderSum
            )
        )
    }

    fun update(state: State) {
        // Returning early avoids restarting the shimmer animation when LOADING is set again.
        if (this.state == state) return

        updateState(state)
        this.state = state
    }
}
