/*
 * Supplies the checkout web view feature's route string under the yandex-pay scheme and its graph,
 * inflated from its navigation resource.
 */
package com.yandex.pay.presentation.navigation.destination

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.bolt.R
import com.yandex.pay.presentation.navigation.api.CheckOutWebViewFeature

internal class CheckOutWebViewDestination : CheckOutWebViewFeature {

    override val startRoute = "yandex-pay://checkout/webview"

    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        // Each call inflates a fresh NavGraph through the controller's inflater, with no caching.
        return navController.navInflater.inflate(R.navigation.ypay_checkout_webview_graph)
    }
}
