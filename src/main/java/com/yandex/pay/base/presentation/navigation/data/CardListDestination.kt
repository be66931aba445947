/*
 * Supplies the card-list flow with a fixed start route and a navigation graph inflated from the
 * card-list XML resource using the caller's NavController.
 */
package com.yandex.pay.base.presentation.navigation.data

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.base.R as BaseResourceIds
import com.yandex.pay.base.presentation.navigation.api.CardListFeature

internal class CardListDestination : CardListFeature {

    override val startRoute = "yandex-pay://card/list"

    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(BaseResourceIds.navigation.ypay_card_list_graph)
    }
}
