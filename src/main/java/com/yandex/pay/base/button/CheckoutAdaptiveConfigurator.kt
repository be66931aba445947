/*
 * Adapts the pay button's checkout text to personalization. After the base configurator renders,
 * it picks subtitle and title string resources for the width level, depending on whether split and
 * cashback are present.
 */
package com.yandex.pay.base.button

import android.content.Context

import androidx.core.view.isVisible

import com.yandex.pay.widgets.button.databinding.YpayViewButtonPayBinding
import com.yandex.pay.wigets.button.YPayAdaptiveViewConfigurator
import com.yandex.pay.wigets.button.models.ContentWidthLevel
import com.yandex.pay.wigets.button.properties.YPayButtonColorScheme
import com.yandex.pay.wigets.button.properties.YPayButtonPersonalization

internal class CheckoutAdaptiveConfigurator(private val binding: YpayViewButtonPayBinding) :
    YPayAdaptiveViewConfigurator(binding) {
    private val context: Context
        get() = binding.root.context

    override fun renderContent(
        personalization: YPayButtonPersonalization,
        level: ContentWidthLevel,
        colorScheme: YPayButtonColorScheme,
    ) {
        with(binding) {
            // Runs before the checkout-specific setup, so the text and visibility set below are
            // applied last.
            super.renderContent(personalization, level, colorScheme)

            // Each branch yields a subtitle and title resource id pair; for example, split without
            // cashback uses the split-only pair for the current level.
            val (subtitleResId, titleResId) = when {
                personalization.hasSplit && personalization.cashback != null -> {
                    level.toCheckoutCashbackAndSplitSubtitle() to level.toCheckoutCashbackAndSplitTitle()
                }

                personalization.hasSplit && personalization.cashback == null -> {
                    level.toCheckoutSplitOnlySubtitle() to level.toCheckoutSplitOnlyTitle()
                }

                !personalization.hasSplit && personalization.cashback != null -> {
                    level.toCheckoutCashbackOnlySubtitle() to level.toCheckoutCashbackOnlyTitle()
                }

                else -> {
                    // With neither split nor cashback there is no subtitle, but the title still
                    // comes from the cashback-and-split mapping.
                    null to level.toCheckoutCashbackAndSplitTitle()
                }
            }

            // Setup subtitle with cashback and split
            if (subtitleResId != null) {
                // The cashback value, or an empty string when cashback is null, fills the
                // resource's format argument before subtitle images for the color scheme are
                // added.
                textSubtitle.text =
                    context.getString(subtitleResId, personalization.cashback?.value.orEmpty())
                        .saturateWithSubtitleImages(colorScheme)
            } else {
                textSubtitle.isVisible = false
            }

            // Setup title
            if (titleResId != null) {
                textTitle.text = context.getString(titleResId)
                textTitle.isVisible = true
            } else {
                textTitle.isVisible = false
            }
        }
    }
}
