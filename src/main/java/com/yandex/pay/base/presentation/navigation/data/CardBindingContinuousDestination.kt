/*
 * Supplies the continuous card-binding flow with a start route and a navigation graph inflated
 * from its XML resource through the given controller.
 */
package com.yandex.pay.base.presentation.navigation.data

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.base.R as BaseResourceIds
import com.yandex.pay.base.presentation.navigation.api.CardBindingContinuousFeature

internal class CardBindingContinuousDestination : CardBindingContinuousFeature {

    /**
     * The trailing slash is part of the route string.
     */
    override val startRoute = "yandex-pay://card/experiment/continuous/"

    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(BaseResourceIds.navigation.ypay_card_binding_continuous_graph)
    }
}
