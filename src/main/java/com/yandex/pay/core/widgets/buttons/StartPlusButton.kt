/*
 * Renders a tappable button whose look follows a StartPlusButtonStateView value. Construction
 * reads the title and size from the MainButton styleable attributes and merges them into the
 * default state. Every assignment to state then runs render, which applies the enabled, disabled
 * or loading styling and shows either the full container or only the icon. updateState lets
 * callers change just the enabled, disabled or loading part, and the inner outline provider
 * supplies the rounded shape that clipToOutline clips to.
 */
package com.yandex.pay.core.widgets.buttons

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.wigets.button.design.extension.getCompatDrawable
import com.yandex.pay.core.design.extensions.hide
import com.yandex.pay.core.design.extensions.show
import com.yandex.pay.core.typography.R as TypographyResources
import com.yandex.pay.core.widgets.databinding.YpayStartPlusButtonBinding

public class StartPlusButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflates the layout with this view as its parent, so the inflated children are attached
     * here.
     */
    private val binding: YpayStartPlusButtonBinding =
        YpayStartPlusButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The value is stored before render runs, so setLoading, which reads state, sees the new
     * colour flag.
     */
    @Volatile
    public var state: StartPlusButtonStateView = StartPlusButtonStateView.DEFAULT_STATE
        set(value) {
            field = value
            render(value)
        }

    init {
        background = getCompatDrawable(DesignResources.drawable.ypay_box_bg_plus_button)
        // This goes through the setter, so render already runs during construction, with
        // buttonState ENABLED taken from DEFAULT_STATE.
        state = state.copy(
            titleText = extractTitleString(attrs),
            size = extractButtonSize(attrs)
        )
        clipToOutline = true
        outlineProvider = StartPlusButtonOutlineProvider()
    }

    /**
     * The attribute integer is used as an index into the Size values in declaration order. A value
     * of 0, or an absent attribute, gives FULL, 1 gives SMALL, and any other number throws
     * IllegalStateException.
     */
    private fun extractButtonSize(attrs: AttributeSet?): StartPlusButtonStateView.Size {
        val array = context.obtainStyledAttributes(
            attrs,
            DesignResources.styleable.MainButton,
            0,
            0
        )
        // The typed array is recycled in finally, so it is released even if reading fails.
        val value = try {
            array.getInt(
                DesignResources.styleable.MainButton_ypay_main_button_size,
                0
            )
        } finally {
            array.recycle()
        }
        return StartPlusButtonStateView.Size.values().getOrNull(value)
            ?: error("Unsupported size: $value")
    }

    /**
     * An absent title attribute yields an empty string rather than null.
     */
    private fun extractTitleString(attrs: AttributeSet?): String {
        val array = context.obtainStyledAttributes(
            attrs,
            DesignResources.styleable.MainButton,
            0,
            0
        )
        return try {
            array.getString(DesignResources.styleable.MainButton_ypay_main_button_title)
        } finally {
            array.recycle()
        } ?: ""
    }

    /**
     * The button state is applied before the size and the title. SMALL hides the container and
     * shows only the icon, and FULL does the reverse.
     */
    private fun render(state: StartPlusButtonStateView) {
        when (state.buttonState) {
            StartPlusButtonStateView.State.ENABLED -> setEnabled()
            StartPlusButtonStateView.State.DISABLED -> setDisabled()
            StartPlusButtonStateView.State.LOADING -> setLoading()
        }
        when (state.size) {
            StartPlusButtonStateView.Size.SMALL -> {
                binding.yPayContainerPlusButton.hide()
                binding.icon.show()
            }
            StartPlusButtonStateView.Size.FULL -> {
                binding.yPayContainerPlusButton.show()
                binding.icon.hide()
            }
        }
        binding.yPayTitleText.text = state.titleText
    }

    /**
     * Clears any shimmer foreground left by the loading state.
     */
    private fun setDisabled() {
        binding.yPayTitleText.setTextColor(context.getColor(DesignResources.color.ypay_text_quaternary))
        isEnabled = false
        isClickable = false
        foreground = null
    }

    private fun setEnabled() {
        binding.yPayTitleText.setTextColor(context.getColor(DesignResources.color.ypay_static_black))
        background = getCompatDrawable(DesignResources.color.ypay_skeleton_static)
        isEnabled = true
        isClickable = true
        foreground = null
    }

    /**
     * isEnabled is not changed here, so it keeps whatever the previous state set, and only clicks
     * are blocked. When isInverseColors is true the tertiary colour is used, otherwise its
     * inverted variant.
     */
    private fun setLoading() {
        val textColor = if (state.isInverseColors)
            DesignResources.color.ypay_text_tertiary
        else
            DesignResources.color.ypay_text_tertiary_inverted
        binding.yPayTitleText.setTextColor(context.getColor(textColor))
        isClickable = false
        // create can return null, in which case the foreground is cleared and no animation is
        // started.
        val shimmer = AnimatedVectorDrawableCompat
            .create(context, DesignResources.drawable.ypay_bg_button_shimmer)
        foreground = shimmer
        shimmer?.start()
    }

    /**
     * Returns early when the state is unchanged, so render does not run again and a running
     * shimmer is not replaced.
     */
    public fun updateState(state: StartPlusButtonStateView.State) {
        if (this.state.buttonState == state) {
            return
        }
        this.state = this.state.copy(buttonState = state)
    }

    /**
     * The radius is read once, when the provider is created. The rectangle uses the view's current
     * width and height each time an outline is requested.
     */
    private inner class StartPlusButtonOutlineProvider : ViewOutlineProvider() {
        val cornerRadius = context.resources.getDimensionPixelSize(
            TypographyResources.dimen.ypay_button_corner_radius
        )

        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, cornerRadius.toFloat())
        }
    }
}
