/*
 * Supplies the splash feature's start route and its graph, inflated from ypay_splash_graph.
 */
package com.yandex.pay.presentation.navigation.destination

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.bolt.R
import com.yandex.pay.presentation.navigation.api.SplashFeature

internal class SplashDestination : SplashFeature {

    override val startRoute = "yandex-pay://splash"

    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        // Returns a newly inflated NavGraph on each call.
        return navController.navInflater.inflate(R.navigation.ypay_splash_graph)
    }
}
