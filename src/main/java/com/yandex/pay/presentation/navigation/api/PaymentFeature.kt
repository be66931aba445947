package com.yandex.pay.presentation.navigation.api

import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.core.navigation.ScreenRoute

internal interface PaymentFeature : FeaturesGraph {

    /**
     * The SBP bank list for the payment link [link] that the chosen bank's app opens.
     */
    fun createBankSelectionRoute(link: String): ScreenRoute
}
