/*
 * Supplies the auth feature's navigation graph by inflating the authorization graph resource with
 * the caller's NavController.
 */
package com.yandex.pay.feature.auth.impl.internal.di

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.core.di.feature.FeatureNavigationProvider
import com.yandex.pay.feature.auth.impl.loginsdk.R

internal class AuthFeatureNavigationProvider: FeatureNavigationProvider {
    override fun provideFeatureNavGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(R.navigation.ypay_authorize_graph)
    }
}
