/*
 * Supplies the user-settings flow with its start route and a navigation graph inflated from the
 * user-settings XML resource through the caller's NavController inflater.
 */
package com.yandex.pay.base.presentation.navigation.data

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.base.R as BaseResourceIds
import com.yandex.pay.base.presentation.navigation.api.UserSettingsFeature

internal class UserSettingsDestination : UserSettingsFeature {
    override val startRoute = "yandex-pay://usersettings"

    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(BaseResourceIds.navigation.ypay_user_settings_graph)
    }
}
