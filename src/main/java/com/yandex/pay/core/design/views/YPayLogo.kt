/*
 * Frame layout that hosts a Lottie animation of the logo. The animation is chosen by color scheme
 * and locale and loops while the state is Loading. Changing scheme or locale reloads the animation
 * resource, and changing state starts or cancels playback. Both steps run again each time the view
 * is attached to a window.
 */
package com.yandex.pay.core.design.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.core.design.databinding.YpayLogoBinding

class YPayLogo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: YpayLogoBinding = YpayLogoBinding.inflate(LayoutInflater.from(context), this, true)
    private val loadingImageView: LottieAnimationView = binding.ypayLogoLoader

    /**
     * Both the locale and colorScheme setters ignore an unchanged value. A new value reloads the
     * animation resource immediately, even before the view is attached.
     */
    var locale: Locale = Locale.RU
        set(value) {
            if (value != field) {
                field = value
                updateLottieLoaderImageView()
            }
        }

    var colorScheme: ColorScheme = ColorScheme.LIGHT
        set(value) {
            if (value != field) {
                field = value
                updateLottieLoaderImageView()
            }
        }

    var state: YPayLogoState = YPayLogoState.Normal
        set(value) {
            if (value != field) {
                field = value
                render()
            }
        }

    /**
     * The map is built once at construction, when locale is RU and colorScheme is LIGHT. Its four
     * keys are therefore the fixed pairs DARK/RU, LIGHT/RU, DARK/EN and LIGHT/EN, which cover
     * every combination of the two enums.
     */
    private val mapLoopAnimations = mapOf(
        (ColorScheme.DARK to locale) to DesignResources.raw.yapay_logo_loading_white_ru,
        (colorScheme to locale) to DesignResources.raw.yapay_logo_loading_black_ru,
        (ColorScheme.DARK to Locale.EN) to DesignResources.raw.ypay_logo_loading_white_en,
        (colorScheme to Locale.EN) to DesignResources.raw.yapay_logo_loading_black_en
    )

    enum class ColorScheme {
        LIGHT,
        DARK
    }

    enum class Locale {
        RU,
        EN
    }

    sealed interface YPayLogoState {
        object Normal: YPayLogoState
        object Loading: YPayLogoState
    }

    private fun initView() {
        updateLottieLoaderImageView()
        render()
    }

    private fun render() {
        when (state) {
            // The states are singleton objects, so the when matches by equality and the casts
            // cannot fail.
            YPayLogoState.Normal -> (state as YPayLogoState.Normal).setState()
            YPayLogoState.Loading -> (state as YPayLogoState.Loading).setState()
        }
    }

    private fun YPayLogoState.Normal.setState() = with(loadingImageView) {
        cancelAnimation()
    }

    private fun YPayLogoState.Loading.setState() = with(loadingImageView) {
        // Loops indefinitely, restarting from the first frame on each cycle, until the Normal
        // state cancels it.
        repeatCount = LottieDrawable.INFINITE
        repeatMode = LottieDrawable.RESTART
        playAnimation()
    }

    private fun updateLottieLoaderImageView() {
        // If the current pair has no entry in the map, the thrown message names the configuration
        // that was looked up.
        val resId = mapLoopAnimations[colorScheme to locale]
            ?: throw NullPointerException(
                "YPay Logo loader not found with config: colorScheme=$colorScheme, locale=$locale"
            )
        loadingImageView.setAnimation(resId)
    }

    override fun onAttachedToWindow() {
        // Reapplies the current animation and state on every attach, before the superclass
        // handling runs.
        initView()
        super.onAttachedToWindow()
    }
}
