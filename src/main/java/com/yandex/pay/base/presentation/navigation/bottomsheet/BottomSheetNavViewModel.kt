/*
 * Builds the bottom-sheet container's navigation graph and opens its first screen using arguments
 * held in the SavedStateHandle. The host calls createGraph with its NavController. It inflates the
 * base graph, attaches every injected feature graph, and sets the graph with the nested-args
 * bundle as start arguments. It then navigates to an optional route and an optional destination
 * id, and copies the nested arguments into the resulting back stack entry. setNavigator passes the
 * sheet's navigator to the injected holder.
 */
package com.yandex.pay.base.presentation.navigation.bottomsheet

import android.net.Uri
import android.os.Bundle

import androidx.core.net.toUri
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavOptions

import com.yandex.pay.base.R
import com.yandex.pay.core.di.feature.FeatureNavigationProvider
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.core.navigation.NavigatorHolder
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetNavigator
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Only savedStateHandle comes from the assisted factory; Dagger injects the other parameters,
 * including every bound FeaturesGraph and FeatureNavigationProvider.
 */
internal class BottomSheetNavViewModel @AssistedInject constructor(
    router: BottomSheetRouter,
    storeConfig: StoreConfig,
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val navigatorHolder: NavigatorHolder<BottomSheetNavigator>,
    private val destinations: Map<Class<out FeaturesGraph>, @JvmSuppressWildcards FeaturesGraph>,
    private val featureNavigationProvider: Set<@JvmSuppressWildcards FeatureNavigationProvider>
) : BaseViewModel<BottomSheetNavState, BottomSheetNavSideEffect>(
    initialState = BottomSheetNavState(),
    storeConfig = storeConfig,
    router = router
) {

    // Pops everything up to and including the graph's start destination.
    private fun getNavOptions(navController: NavController) = NavOptions.Builder()
        .setPopUpTo(navController.graph.startDestinationId, true).build()


    /**
     * Falls back to an empty Bundle when no nested args were passed, so createGraph never handles
     * null here.
     */
    private fun parseNestedArgsToBundle(): Bundle {
        return savedStateHandle.get<Bundle>(NESTED_ARGS_KEY) ?: Bundle()
    }

    /**
     * Everything runs in order on one NavController: graph first, then any navigation, then the
     * argument copy onto whichever entry is current at the end.
     */
    internal fun createGraph(navController: NavController) {
        // The inflated container graph is the parent that every feature graph below is added to.
        val graph = navController.navInflater.inflate(R.navigation.ypay_bottom_sheet_container_graph)
        // Map keys are ignored; only the graph values are attached.
        destinations.forEach { (_, featureGraph) ->
            graph.addDestination(featureGraph.provideFeaturesGraph(navController))
        }
        featureNavigationProvider.forEach { navigationProvider ->
            val navGraph = navigationProvider.provideFeatureNavGraph(navController)
            graph.addDestination(navGraph)
        }
        // Nested args become the start destination's arguments.
        navController.setGraph(graph, parseNestedArgsToBundle())

        // A start route is parsed into a Uri and navigated to, and the start destination is popped
        // so it does not stay beneath the requested screen.
        savedStateHandle.get<String>(START_ROUTE_KEY)?.let { startRoute ->
            val startRouteUri: Uri = startRoute.toUri()
            navController.navigate(startRouteUri, getNavOptions(navController))
        }

        // This is checked after the route, so if both keys are set, both navigations run and the
        // id target is navigated to last.
        savedStateHandle.get<Int>(START_DESTINATION_ID_KEY)?.let { startGraphId ->
            navController.navigate(
                resId = startGraphId,
                args = null,
                navOptions = getNavOptions(navController)
            )
        }

        // Screens reached by the navigate calls above get only what their id (null args) or URI
        // carries, so the nested values are copied into the current entry's saved state as well.
        navController.currentBackStackEntry
            ?.savedStateHandle
            ?.let { backStackSavedState ->
                with(parseNestedArgsToBundle()) {
                    // Each key is copied as is; an empty bundle copies nothing.
                    keySet().forEach { key ->
                        backStackSavedState[key] = get(key)
                    }
                }
            }
    }

    /**
     * Registers the sheet's navigator in the injected holder, which is shared with whoever else
     * receives it from Dagger.
     */
    internal fun setNavigator(bottomSheetNavigator: BottomSheetNavigator) {
        navigatorHolder.setNavigator(bottomSheetNavigator)
    }

    /**
     * Assisted factory that supplies the SavedStateHandle when the view model is created.
     */
    @AssistedFactory
    internal interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<BottomSheetNavViewModel>

    companion object {
        /**
         * Keys written by the openBottomSheetWith helpers: an Int destination id, a route string,
         * and a Bundle of nested args.
         */
        const val START_DESTINATION_ID_KEY = "start_destination_id"
        const val START_ROUTE_KEY = "start_route"
        const val NESTED_ARGS_KEY = "nested_args_key"
    }
}
