/*
 * Contract for the pay button's state holder, which combines a store over button state and side
 * effects with the ability to launch payment. It declares the hooks for view attachment, loading
 * and finishing personalization, and click handling, plus binding of the launcher that performs
 * actions.
 */
package com.yandex.pay.button

import com.yandex.pay.PaymentMethodType
import com.yandex.pay.YPayActionLauncher
import com.yandex.pay.YPayButtonLauncher
import com.yandex.pay.core.mvi.components.StoreHost
import com.yandex.pay.wigets.button.YPayButtonSideEffect
import com.yandex.pay.wigets.button.YPayButtonState
import com.yandex.pay.wigets.button.models.ContentWidthLevel
import com.yandex.pay.wigets.button.properties.YPayButtonColorScheme

internal interface PayButtonStoreHost :
    StoreHost<YPayButtonState, YPayButtonSideEffect>,
    YPayButtonLauncher {

    var selectedPaymentMethods: List<PaymentMethodType>

    fun reportLogicError(message: String)

    fun onAttach(
        colorScheme: YPayButtonColorScheme,
        sizeRange: ContentWidthLevel,
        isDarkMode: Boolean,
    )

    fun loadPersonalizedData()

    /**
     * Gets the resulting button state together with the same display parameters passed to
     * onAttach.
     */
    fun onPersonalizationFinished(
        colorScheme: YPayButtonColorScheme,
        sizeRange: ContentWidthLevel,
        state: YPayButtonState,
        isDarkMode: Boolean,
    )

    fun onButtonClick()

    fun bindLauncher(yPayLauncher: YPayActionLauncher)
}
