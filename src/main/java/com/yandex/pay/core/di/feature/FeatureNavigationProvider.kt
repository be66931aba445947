package com.yandex.pay.core.di.feature

import androidx.navigation.NavController
import androidx.navigation.NavGraph

/**
 * The graph is built against the caller's controller, so it belongs to that controller's host.
 */
public interface FeatureNavigationProvider {

    /**
     * Provides a [NavGraph] specific to this feature.
     *
     * @param navController The [NavController] instance.
     * @return A [NavGraph] specific to the feature.
     */
    public fun provideFeatureNavGraph(navController: NavController): NavGraph
}
