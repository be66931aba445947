/*
 * Supplies the external-link flow with a start route and a graph inflated from its XML navigation
 * resource.
 */
package com.yandex.pay.base.presentation.navigation.data

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.base.R as BaseResourceIds
import com.yandex.pay.base.presentation.navigation.api.ExternalLinkFeature

internal class ExternalLinkDestination : ExternalLinkFeature {

    /**
     * The route ends with the url query key and no value.
     */
    override val startRoute = "yandex-pay://external/link?url="

    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(BaseResourceIds.navigation.ypay_external_link_graph)
    }
}
