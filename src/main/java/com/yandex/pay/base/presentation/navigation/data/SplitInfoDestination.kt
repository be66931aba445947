/*
 * Supplies the split-info flow with a fixed start route and a navigation graph inflated from the
 * split-info XML resource using the given controller.
 */
package com.yandex.pay.base.presentation.navigation.data

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.base.R as BaseResourceIds
import com.yandex.pay.base.presentation.navigation.api.SplitInfoFeature

internal class SplitInfoDestination : SplitInfoFeature {

    override val startRoute = "yandex-pay://split/info"

    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(BaseResourceIds.navigation.ypay_split_info_graph)
    }
}
