/*
 * Supplies the NFC scanner flow's navigation graph to the host's navigation.
 */
package com.yandex.pay.feature.nfc.impl.internal.di

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.core.di.feature.FeatureNavigationProvider
import com.yandex.pay.feature.nfc.impl.R

class NfcFeatureNavigationProvider : FeatureNavigationProvider {

    /**
     * Inflates the resource on every call, so each call returns a new NavGraph.
     */
    override fun provideFeatureNavGraph(navController: NavController): NavGraph =
        navController.navInflater.inflate(R.navigation.ypay_nfc_scanner_graph)
}
