/*
 * Contract for the pay button's store: it extends StoreHost over button state and side effects as
 * well as YPayButtonLauncher, and keeps the selected payment method types. Attaching supplies the
 * color scheme, width level and dark mode. Personalized data is loaded, and its resulting state is
 * handed back together with the same display settings.
 */
package com.yandex.pay.base.button

import com.yandex.pay.PaymentMethodType
import com.yandex.pay.YPayActionLauncher
import com.yandex.pay.YPayButtonLauncher
import com.yandex.pay.core.mvi.components.StoreHost
import com.yandex.pay.wigets.button.YPayButtonSideEffect
import com.yandex.pay.wigets.button.YPayButtonState
import com.yandex.pay.wigets.button.models.ContentWidthLevel
import com.yandex.pay.wigets.button.properties.YPayButtonColorScheme

internal interface PayButtonStoreHost : StoreHost<YPayButtonState, YPayButtonSideEffect>, YPayButtonLauncher {
    var selectedPaymentMethods: List<PaymentMethodType>

    fun bindLauncher(yPayLauncher: YPayActionLauncher)

    fun onAttach(
        colorScheme: YPayButtonColorScheme,
        sizeRange: ContentWidthLevel,
        isDarkMode: Boolean
    )

    fun loadPersonalizedData()

    fun onPersonalizationFinished(
        colorScheme: YPayButtonColorScheme,
        sizeRange: ContentWidthLevel,
        state: YPayButtonState,
        isDarkMode: Boolean
    )

    fun reportLogicError(message: String)

    fun onButtonClick()
}
