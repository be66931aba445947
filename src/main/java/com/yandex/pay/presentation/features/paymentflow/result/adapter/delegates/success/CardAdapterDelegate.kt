/*
 * Binds one payment-card row of the payment result list. The delegate claims only
 * PaymentResultItem.PaymentCard entries of a List<Any> and refills the inflated card binding on
 * each bind. The bank logo is loaded with the card network's logo as its error image, and the
 * label text depends on whether the card's bank data is flagged as Plus.
 */
package com.yandex.pay.presentation.features.paymentflow.result.adapter.delegates.success

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.base.core.models.cards.getAvailableUrl
import com.yandex.pay.base.databinding.YpayItemPaymentResultCardBinding
import com.yandex.pay.wigets.button.design.extension.isDarkMode
import com.yandex.pay.core.design.extensions.loadImage
import com.yandex.pay.core.strings.R
import com.yandex.pay.presentation.features.paymentflow.result.adapter.PaymentResultItem

internal fun cardAdapterDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<PaymentResultItem.PaymentCard, Any, YpayItemPaymentResultCardBinding>(
        { layoutInflater, root -> YpayItemPaymentResultCardBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            // This is null when the card has no bank logo; the dark-mode flag is read from the
            // current resources, so the URL choice follows the active theme.
            val logoUrlWithAvailableExt = item.userCard.bankLogo?.getAvailableUrl(
                isDarkMode = context.resources.isDarkMode
            )
            val network = item.userCard.cardNetwork.lowercaseName
            val cardLast4Digits = item.userCard.last4Digits

            // Card bank logo
            binding.ypayCardBankLogo.loadImage(
                data = logoUrlWithAvailableExt,
                onError = item.userCard.cardNetwork.logoImageRes,
            )

            // Payment type of card
            binding.ypayPaymentType.setText(
                if (item.userCard.yaBankData.isPlus) {
                    getString(R.string.ypay_pay_card)
                } else {
                    // For non-Plus cards the label is filled from the lowercase network name and
                    // the last four digits.
                    getString(R.string.ypay_card_network_with_last4, network, cardLast4Digits)
                }
            )
        }
    }
