/*
 * Builds a RecyclerView adapter delegate that shows a PaymentSbpToken result item in the
 * payment-result card layout. On each bind it loads the token's bank logo, choosing the URL by
 * whether the current resources are in dark mode. It then writes the bank name, in the SDK's
 * current language, into the payment-type text.
 */
package com.yandex.pay.presentation.features.paymentflow.result.adapter.delegates.success

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.base.api.YPay
import com.yandex.pay.base.core.models.cards.getAvailableUrl
import com.yandex.pay.base.databinding.YpayItemPaymentResultCardBinding
import com.yandex.pay.base.utils.code
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.wigets.button.design.extension.isDarkMode
import com.yandex.pay.core.design.extensions.loadImage
import com.yandex.pay.core.strings.LanguageCode
import com.yandex.pay.core.strings.R as StringResources
import com.yandex.pay.presentation.features.paymentflow.result.adapter.PaymentResultItem

internal fun sbpTokenAdapterDelegate() =
    adapterDelegateViewBinding<PaymentResultItem.PaymentSbpToken, Any, YpayItemPaymentResultCardBinding>(
        { layoutInflater, root ->
            YpayItemPaymentResultCardBinding.inflate(layoutInflater, root, false)
        }
    ) {
        // A missing bankLogo yields a null URL, which is still passed to loadImage together with
        // the unknown-bank drawable.
        bind {
            // Bank logo
            item
                .userSbpToken
                .bankLogo
                ?.let { it.getAvailableUrl(context.resources.isDarkMode, true) }
                .also { bankLogoUrl ->
                    binding.ypayCardBankLogo.loadImage(
                        bankLogoUrl,
                        DesignResources.drawable.ypay_ic_unknown_bank,
                    )
                }
            val locale = YPay.locale.code
            // This when is used as a value, so it must be exhaustive; adding a LanguageCode entry
            // stops compilation here until it gets a branch.
            val bankName = when (locale) {
                LanguageCode.RU -> item.userSbpToken.bankName.ru
                LanguageCode.EN -> item.userSbpToken.bankName.en
            }
            // The localized bank name is the format argument of the ypay_account_in string.
            val text = getString(StringResources.string.ypay_account_in, bankName)
            binding.ypayPaymentType.text = text
        }
    }
