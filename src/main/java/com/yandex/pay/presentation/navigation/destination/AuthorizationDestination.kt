/*
 * Supplies the authorization feature's start route and its navigation graph, inflated from the
 * ypay_authorization_graph resource.
 */
package com.yandex.pay.presentation.navigation.destination

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.bolt.R
import com.yandex.pay.presentation.navigation.api.AuthorizationFeature

internal class AuthorizationDestination : AuthorizationFeature {

    override val startRoute = "yandex-pay://authorization"

    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        // Inflates a new NavGraph on every call through the controller's inflater and caches
        // nothing.
        return navController.navInflater.inflate(R.navigation.ypay_authorization_graph)
    }
}
