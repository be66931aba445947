/*
 * Describes a feature's navigation graph: it names a start route, builds a NavGraph for a
 * NavController, and packs route, options and arguments into a ScreenRoute.
 */
package com.yandex.pay.core.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions

import com.yandex.pay.core.navigation.arguments.NavigationArg

internal interface FeaturesGraph {

    val startRoute: String

    fun provideFeaturesGraph(navController: NavController): NavGraph

    /**
     * With no arguments given, this yields the start route with no options or arguments.
     */
    fun createFeatureScreen(
        route: String = startRoute,
        navOptions: NavOptions? = null,
        args: Map<String, NavigationArg<*>> = emptyMap()
    ) = ScreenRoute(route, navOptions, args)
}
