/*
 * Renders the pay button's look into a view binding. Three internal entry points each replace one
 * part of a shared, mutable lastState (content state, host configuration or personalization) and
 * then call renderPay. renderPay recolors the title, subtitle and logo, scales the content to the
 * button height and picks a width level from the button width. It then hands off to the content,
 * loading or error renderer. Host configuration changes also rebuild the ripple background, and
 * every color depends on both the requested scheme and the system night mode.
 */
package com.yandex.pay.wigets.button

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.res.ResourcesCompat
import com.yandex.pay.widgets.button.R
import com.yandex.pay.widgets.button.databinding.YpayViewButtonPayBinding
import com.yandex.pay.wigets.button.design.drawable.YPayButtonBackgroundDrawable
import com.yandex.pay.wigets.button.design.extension.getCompatDrawable
import com.yandex.pay.wigets.button.design.extension.dpToPx
import com.yandex.pay.wigets.button.design.extension.isDarkMode
import com.yandex.pay.wigets.button.models.ContentWidthLevel
import com.yandex.pay.wigets.button.properties.YPayButtonColorScheme
import com.yandex.pay.wigets.button.properties.YPayButtonPersonalization
import com.yandex.pay.wigets.button.properties.getCode

@Suppress("SpellCheckingInspection")
internal open class YPayAdaptiveViewConfigurator(
    private val binding: YpayViewButtonPayBinding
) {

    private companion object {

        /**
         * Reference height in pixels. Dividing the button height by it gives the content scale, so
         * a button of exactly this height gets scale 1.
         */
        val AVERAGE_SCALING_HEIGHT = 52.dpToPx
        /**
         * Image source names that subtitle HTML can reference; the image getter maps each one to a
         * logo drawable.
         */
        const val IMAGE_CASHBACK_SRC = "image_cashback"
        const val IMAGE_SPLIT_SRC = "image_split"
    }

    private val buttonHeight
        get() = binding.root.height
    private val buttonWidth
        get() = binding.root.width
    private val context: Context
        get() = binding.root.context

    /**
     * Width bucket from the last renderPay that ran after layout. It stays MAX until the content
     * container has a nonzero width.
     */
    var contentWidthLevel = ContentWidthLevel.MAX
        private set

    /**
     * Single state object that the entry points mutate in place, so each call keeps the parts set
     * by earlier calls.
     */
    @Volatile
    private var lastState = YPayButtonState.defaultState

    /**
     * Spins the loading indicator one full turn per second, linearly and without end.
     * renderLoading starts it, and renderContent and renderError cancel it.
     */
    private val loadingAnimator =
        ObjectAnimator.ofFloat(binding.progressLoading, "rotation", 0f, 360f).apply {
            repeatCount = ObjectAnimator.INFINITE
            duration = 1000L
            interpolator = LinearInterpolator()
        }

    /**
     * Keyed by locale code and whether the button is dark. getTitleImageRes falls back to the
     * English logo for codes not listed here.
     */
    private val logoImageResMap: Map<Pair<String, Boolean>, Int> = mapOf(
        Pair("ru", false) to R.drawable.ypay_ic_logo_light_theme_ru,
        Pair("en", false) to R.drawable.ypay_ic_logo_light_theme_en,
        Pair("ru", true) to R.drawable.ypay_ic_logo_dark_theme_ru,
        Pair("en", true) to R.drawable.ypay_ic_logo_dark_theme_en
    )

    /**
     * In day mode, a light button gets ypay_default_600 and a dark button gets ypay_default_200.
     * Night mode swaps the two.
     */
    private fun getSubtitleTextColor(colorScheme: YPayButtonColorScheme): Int = when {
        isDarkScheme(colorScheme).not() && context.resources.isDarkMode ->
            R.color.ypay_default_200
        isDarkScheme(colorScheme).not() && context.resources.isDarkMode.not() ->
            R.color.ypay_default_600
        isDarkScheme(colorScheme) && context.resources.isDarkMode ->
            R.color.ypay_default_600
        else -> R.color.ypay_default_200
    }

    @Suppress("FunctionName")
    private fun getSubtitleImageLoader(colorScheme: YPayButtonColorScheme): Html.ImageGetter =
        Html.ImageGetter { idSrc ->
            val drawable = when (idSrc) {
                IMAGE_CASHBACK_SRC ->
                    context.getCompatDrawable(R.drawable.ypay_container_plus_logo_black)
                IMAGE_SPLIT_SRC ->
                    context.getCompatDrawable(R.drawable.ypay_container_split_logo_black)
                else ->
                    context.getCompatDrawable(R.drawable.ypay_container_plus_logo_black)
            }
            val imageRect = binding.textSubtitle.textSize.toInt()
            drawable!!.apply {
                setTint(context.getColor(getSubtitleTextColor(colorScheme)))
                setBounds(0, 0, imageRect, imageRect)
            }
            return@ImageGetter drawable
        }

    /**
     * Example: a locale code missing from the map combined with a dark scheme yields the dark
     * English logo.
     */
    private fun getTitleImageRes(hostConfig: YPayButtonState.HostConfiguration): Int =
        logoImageResMap[Pair(
            hostConfig.locale.getCode(),
            isDarkScheme(hostConfig.colorScheme)
        )]
            ?: if (isDarkScheme(hostConfig.colorScheme)) {
                R.drawable.ypay_ic_logo_dark_theme_en
            } else {
                R.drawable.ypay_ic_logo_light_theme_en
            }

    /**
     * Used for the title, the error text and the spinner tint. In day mode, a dark button gets
     * ypay_default_0 and a light button gets ypay_default_900; night mode swaps them.
     */
    private fun getTitleTextColorRes(lastState: YPayButtonState): Int = when {
        isDarkScheme(lastState.hostConfiguration.colorScheme) &&
                context.resources.isDarkMode.not() -> R.color.ypay_default_0
        isDarkScheme(lastState.hostConfiguration.colorScheme) && context.resources.isDarkMode ->
            R.color.ypay_default_900
        isDarkScheme(lastState.hostConfiguration.colorScheme).not() &&
                context.resources.isDarkMode.not() -> R.color.ypay_default_900
        else -> R.color.ypay_default_0
    }

    /**
     * A SYSTEM button is dark in day mode and light in night mode.
     */
    private fun isDarkScheme(colorScheme: YPayButtonColorScheme): Boolean =
        when (colorScheme) {
            YPayButtonColorScheme.SYSTEM -> context.resources.isDarkMode.not()
            YPayButtonColorScheme.LIGHT -> false
            YPayButtonColorScheme.DARK -> true
        }

    /**
     * Builds a rounded, optionally outlined shape and wraps it in a ripple of the edge-effect
     * color. With no mask, the ripple is clipped to that shape.
     */
    private fun renderBackground(hostConfig: YPayButtonState.HostConfiguration) {

        val drawable = YPayButtonBackgroundDrawable(
            isDarkDrawable = isDarkScheme(hostConfig.colorScheme),
            hasOutline = hostConfig.hasOutline,
            context = context
        ).apply { updateCornerRadius(hostConfig.cornerRadius) }

        val rippleColor = ResourcesCompat.getColor(
            context.resources,
            R.color.ypay_payment_button_edge_effect,
            context.theme
        )

        binding.root.background =
            RippleDrawable(ColorStateList.valueOf(rippleColor), drawable, null)
    }

    /**
     * Shows only the error text, colored like the title, and stops the spinner. Narrower width
     * levels get shorter message strings.
     */
    private fun renderError(
        state: YPayButtonState,
        widthLevel: ContentWidthLevel
    ) {
            with(binding) {
                progressLoading.visibility = View.INVISIBLE
                containerData.visibility = View.INVISIBLE
                textErrorMessage.visibility = View.VISIBLE
                textErrorMessage.setTextColor(
                    context.getColor(
                        getTitleTextColorRes(
                            state
                        )
                    )
                )
                loadingAnimator.cancel()

                when (widthLevel) {
                    ContentWidthLevel.MAX -> {
                        textErrorMessage.text =
                            context.getString(
                                R.string.ypay_something_went_wrong
                            )
                    }
                    ContentWidthLevel.MEDIUM -> {
                        textErrorMessage.text =
                            context.getString(
                                R.string.ypay_something_wrong
                            )
                    }
                    ContentWidthLevel.MIN -> textErrorMessage.text = context.getString(
                        R.string.ypay_error
                    )
                }
            }
    }

    /**
     * Shows only the spinner. On each call the ellipse drawable is reloaded and tinted with the
     * title color before the animator starts.
     */
    private fun renderLoading(state: YPayButtonState) {
        with(binding) {
            progressLoading.visibility = View.VISIBLE
            containerData.visibility = View.INVISIBLE
            textErrorMessage.visibility = View.INVISIBLE

            val drawable =
                context.getCompatDrawable(R.drawable.ypay_ic_ellipse_loading)

            drawable?.setTint(context.getColor(
                getTitleTextColorRes(
                    state
                )
            ))
            progressLoading.setImageDrawable(drawable)
        }
        loadingAnimator.start()
    }

    /**
     * Colors and the logo are applied at once. Everything that needs measured sizes waits until
     * the content container has a nonzero width; before that, the width level and the visible
     * child views stay as they were.
     */
    private fun renderPay(state: YPayButtonState) {
        with(binding) {
            textTitle.setTextColor(
                context.getColor(
                    getTitleTextColorRes(
                        state
                    )
                )
            )

            textSubtitle.setTextColor(
                context.getColor(
                    getSubtitleTextColor(
                        state.hostConfiguration.colorScheme
                    )
                )
            )

            imageLogo.setImageDrawable(
                context.getCompatDrawable(
                    getTitleImageRes(
                        state.hostConfiguration
                    )
                )
            )

            // Scale the content to the button height; small buttons lose the subtitle
            val wDifference = if (binding.containerContent.height != 0) {
                // Example: a button half the reference height gives scale 0.5, so the subtitle is
                // hidden and the content scales to 0.6. Above 1.3 the container keeps its current
                // scale, but the value is still returned and widens the width thresholds.
                var scale = buttonHeight / AVERAGE_SCALING_HEIGHT.toFloat()
                if (scale <= 0.75f) {
                    binding.textSubtitle.visibility = View.GONE
                    scale += 0.1f
                }
                if (scale <= 1.3f) {
                    binding.containerContent.scaleX = scale
                    binding.containerContent.scaleY = scale
                }
                scale
            } else {
                1f
            }

            if (binding.containerContent.width != 0) {
                // The thresholds grow with the scale; for example, scale 0.6 makes them 60% of
                // MAX_WIDTH and MEDIUM_WIDTH. A width equal to a threshold lands in the wider
                // level because the first matching range wins. Narrower widths give MIN, which
                // sets no text size.
                var expectedMaxWidth = (YPayButton.MAX_WIDTH * wDifference).toInt()
                var expectedMediumWidth = (YPayButton.MEDIUM_WIDTH * wDifference).toInt()

                contentWidthLevel = when (buttonWidth) {
                    in expectedMaxWidth..Int.MAX_VALUE -> {
                            with(binding) {
                                textTitle.setTextSize(18f)
                                textSubtitle.setTextSize(14f)
                                ContentWidthLevel.MAX
                            }
                    }
                    in expectedMediumWidth..expectedMaxWidth -> {
                            with(binding) {
                                textTitle.setTextSize(16f)
                                textSubtitle.setTextSize(12f)
                                ContentWidthLevel.MEDIUM
                            }
                    }
                    in 0..expectedMediumWidth -> ContentWidthLevel.MIN
                    else -> ContentWidthLevel.MIN
                }

                when (state.contentState) {
                    YPayButtonState.ContentState.CONTENT -> renderContent(
                        state.personalizationConfig,
                        contentWidthLevel,
                        state.hostConfiguration.colorScheme
                    )
                    YPayButtonState.ContentState.LOADING -> renderLoading(state)
                    YPayButtonState.ContentState.ERROR ->
                        renderError(
                            state,
                            contentWidthLevel
                        )
                }
            }
        }
    }

    /**
     * Open for subclasses. Shows the data container and picks subtitle and title strings from the
     * level, based on whether split and cashback are present. With neither, there is no subtitle
     * and the combined title is used.
     */
    @Suppress("SpellCheckingInspection")
    protected open fun renderContent(
        personalization: YPayButtonPersonalization,
        level: ContentWidthLevel,
        colorScheme: YPayButtonColorScheme
    ) {
        with(binding) {
            containerData.visibility = View.VISIBLE
            progressLoading.visibility = View.INVISIBLE
            textErrorMessage.visibility = View.INVISIBLE
            loadingAnimator.cancel()

            val (subtitlePersonalizedTextRes, titleTextRes) =
                when {
                    personalization.hasSplit && personalization.cashback != null ->
                        level.cashbackAndSplitSubtitle to
                                level.cashbackAndSplitTitle
                    personalization.hasSplit && personalization.cashback == null ->
                        level.splitOnlySubtitle to
                                level.splitOnlyTitle
                    personalization.hasSplit == false && personalization.cashback != null ->
                        level.cashbackOnlySubtitle to
                                level.cashbackOnlyTitle
                    else ->
                        null to level.cashbackAndSplitTitle
                }

            // The cashback value, or an empty string without cashback, is the format argument. The
            // small-button check from renderPay is repeated because setting VISIBLE here would
            // otherwise undo that hiding.
            subtitlePersonalizedTextRes?.let {
                textSubtitle.text =
                    context.getString(it, personalization.cashback?.value ?: "")
                        .saturateWithSubtitleImages(colorScheme)
                textSubtitle.visibility =
                    if (containerContent.height != 0 &&
                        buttonHeight / AVERAGE_SCALING_HEIGHT.toFloat() <= 0.75f
                    ) View.GONE else View.VISIBLE
            } ?: run { textSubtitle.visibility = View.GONE }

            titleTextRes?.let {
                textTitle.text = context.getString(it)
                textTitle.visibility = View.VISIBLE
            } ?: run { textTitle.visibility = View.GONE }
        }
    }

    /**
     * Parses the string as HTML. Img tags become drawables through the scheme-tinted subtitle
     * image getter; no custom tag handler is used.
     */
    @Suppress("SpellCheckingInspection")
    protected fun String.saturateWithSubtitleImages(
        colorScheme: YPayButtonColorScheme
    ): Spanned =
        Html.fromHtml(
            this,
            Html.FROM_HTML_MODE_COMPACT or
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE or
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV or
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING or
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST or
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM or
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH,
            getSubtitleImageLoader(colorScheme),
            null
        )

    /**
     * Each entry point replaces one part of lastState and re-renders everything, so calls can
     * arrive in any order. Only renderHostConfig also rebuilds the background.
     */
    internal fun renderContentState(contentState: YPayButtonState.ContentState) {
        lastState.contentState = contentState
        renderPay(lastState)
    }

    internal fun renderHostConfig(hostConfig: YPayButtonState.HostConfiguration) {
        lastState.hostConfiguration = hostConfig
        renderBackground(
            lastState.hostConfiguration
        )
        renderPay(lastState)
    }

    internal fun renderPersonalization(personalizationConfig: YPayButtonPersonalization) {
        lastState.personalizationConfig = personalizationConfig
        renderPay(lastState)
    }

}
