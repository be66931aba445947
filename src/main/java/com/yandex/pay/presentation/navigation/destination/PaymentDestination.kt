/*
 * Supplies the payment feature's graph and builds the route to its bank selection screen, passing
 * the payment link as a typed string argument.
 */
package com.yandex.pay.presentation.navigation.destination

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavType
import com.yandex.pay.bolt.R
import com.yandex.pay.core.navigation.ScreenRoute
import com.yandex.pay.core.navigation.arguments.NavigationArg
import com.yandex.pay.presentation.navigation.api.PaymentFeature

internal class PaymentDestination : PaymentFeature {

    override val startRoute = "yandex-pay://payment"

    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(R.navigation.ypay_payment_graph)
    }

    /**
     * BankSelectionViewModel reads the link from its saved state under [QR_URL_ARG_KEY].
     */
    override fun createBankSelectionRoute(link: String): ScreenRoute {
        // For link "abc" this asks createFeatureScreen for BANK_SELECTION_ROUTE with one argument,
        // qr_url = "abc" of NavType.StringType. Renaming the key breaks the reader of that
        // argument.
        return createFeatureScreen(
            route = BANK_SELECTION_ROUTE,
            args = mapOf(QR_URL_ARG_KEY to NavigationArg(NavType.StringType, link)),
        )
    }

    private companion object {
        const val BANK_SELECTION_ROUTE = "yandex-pay://payment/bank/selection"
        const val QR_URL_ARG_KEY = "qr_url"
    }
}
