/*
 * Supplies the return variant of the card-binding flow with a start route and a graph inflated
 * from its own XML navigation resource.
 */
package com.yandex.pay.base.presentation.navigation.data

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.base.R as BaseResourceIds
import com.yandex.pay.base.presentation.navigation.api.CardBindingReturnFeature

internal class CardBindingReturnDestination : CardBindingReturnFeature {

    /**
     * This route differs from the continuous variant's route only in its last path segment.
     */
    override val startRoute = "yandex-pay://card/experiment/return/"

    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(BaseResourceIds.navigation.ypay_card_binding_return_graph)
    }
}
