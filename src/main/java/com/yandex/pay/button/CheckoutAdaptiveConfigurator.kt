/*
 * Subclass of the adaptive pay-button configurator that, after the base rendering, picks
 * checkout-specific title and subtitle strings for the button. The choice depends on whether the
 * personalization offers split payment and whether it carries cashback. Both texts are chosen for
 * the current content width level.
 */
package com.yandex.pay.button

import android.content.Context
import android.view.View
import com.yandex.pay.widgets.button.databinding.YpayViewButtonPayBinding
import com.yandex.pay.wigets.button.YPayAdaptiveViewConfigurator
import com.yandex.pay.wigets.button.models.ContentWidthLevel
import com.yandex.pay.wigets.button.properties.YPayButtonColorScheme
import com.yandex.pay.wigets.button.properties.YPayButtonPersonalization

/**
 * Checkout variant of adaptive [YPayButton] configurator
 */
internal class CheckoutAdaptiveConfigurator(
    private val binding: YpayViewButtonPayBinding
) : YPayAdaptiveViewConfigurator(binding) {

    private val context: Context
        get() = binding.root.context

    override fun renderContent(
        personalization: YPayButtonPersonalization,
        level: ContentWidthLevel,
        colorScheme: YPayButtonColorScheme,
    ) {
        // The base rendering runs first, so the title and subtitle written below replace anything
        // it set on those views.
        super.renderContent(personalization, level, colorScheme)
        // For example, split with no cashback picks the split-only pair, and no split with no
        // cashback leaves the subtitle null.
        val (subtitle, title) = when {
            personalization.hasSplit &&
                    personalization.cashback != null -> {
                level.toCheckoutCashbackAndSplitSubtitle() to level.toCheckoutCashbackAndSplitTitle()
            }

            personalization.hasSplit &&
                    personalization.cashback == null -> {
                level.toCheckoutSplitOnlySubtitle() to level.toCheckoutSplitOnlyTitle()
            }

            !personalization.hasSplit &&
                    personalization.cashback != null -> {
                level.toCheckoutCashbackOnlySubtitle() to level.toCheckoutCashbackOnlyTitle()
            }

            else -> {
                // The title helpers can return null, so the title may also end up hidden here.
                null to level.toCheckoutCashbackAndSplitTitle()
            }
        }
        // In the split-only case cashback is null, so the format argument is empty.
        val rawCashbackString = subtitle?.let { context.getString(it, personalization.cashback?.value.orEmpty()) }
        if (rawCashbackString != null) {
            binding.textSubtitle.text = rawCashbackString.saturateWithSubtitleImages(colorScheme)
        } else {
            // A null subtitle resource hides the subtitle row entirely.
            binding.textSubtitle.visibility = View.GONE
        }
        // A visible title requires a non-null resource id for this level.
        if (title != null) {
            binding.textTitle.text = context.getString(title)
            binding.textTitle.visibility = View.VISIBLE
        } else {
            binding.textTitle.visibility = View.GONE
        }
    }
}
