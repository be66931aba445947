/*
 * Supplies the bottom-sheet navigation feature with its start route and a graph inflated, on each
 * call, from the bottom-sheet XML navigation resource via the controller's inflater.
 */
package com.yandex.pay.base.presentation.navigation.data

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.base.R as BaseResourceIds
import com.yandex.pay.base.presentation.navigation.api.BottomSheetNavFeature

internal class BottomSheetNavDestination : BottomSheetNavFeature {

    override val startRoute = "yandex-pay://bottomsheet/nav"

    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(BaseResourceIds.navigation.ypay_bottomsheet_nav_graph)
    }
}
