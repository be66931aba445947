/*
 * Provides the cart flow through the CashbackFeature contract: a fixed cart start route and a
 * graph inflated from the cart XML navigation resource.
 */
package com.yandex.pay.base.presentation.navigation.data

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.base.R as BaseResourceIds
import com.yandex.pay.base.presentation.navigation.api.CashbackFeature

internal class CartDestination : CashbackFeature {

    override val startRoute = "yandex-pay://cart"

    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(BaseResourceIds.navigation.ypay_cart_graph)
    }
}
