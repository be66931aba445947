/*
 * Gives the add-card flow a fixed start route and a navigation graph, which is inflated from an
 * XML resource using the caller's NavController.
 */
package com.yandex.pay.base.presentation.navigation.data

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.base.R as BaseResourceIds
import com.yandex.pay.base.presentation.navigation.api.AddCardFeature

internal class AddCardDestination : AddCardFeature {

    override val startRoute = "yandex-pay://add/card"

    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(BaseResourceIds.navigation.ypay_add_card_graph)
    }
}
