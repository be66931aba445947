/*
 * Router helpers that open the bottom sheet by navigating to the BottomSheetNavFeature flow with
 * the arguments createGraph reads. Each helper packs a start target under its key and puts the
 * nested arguments, turned into one Bundle, under NESTED_ARGS_KEY as a parcelable argument. The
 * top-level functions only forward to the extensions.
 */
package com.yandex.pay.base.presentation.navigation.bottomsheet.extensions

import android.os.Bundle

import androidx.navigation.NavType

import com.yandex.pay.base.presentation.navigation.api.BottomSheetNavFeature
import com.yandex.pay.base.presentation.navigation.bottomsheet.BottomSheetNavViewModel
import com.yandex.pay.core.navigation.Router
import com.yandex.pay.core.navigation.ScreenRoute
import com.yandex.pay.core.navigation.arguments.NavigationArg
import com.yandex.pay.core.navigation.arguments.toBundle
import com.yandex.pay.core.navigation.arguments.toNavArg

/**
 * Opens the sheet at a destination resource id; the default empty map gives an empty bundle, so no
 * extra arguments reach the graph or back stack.
 */
internal fun Router.openBottomSheetWith(startGraph: Int, nestedArgs: Map<String, NavigationArg<*>> = mapOf()) {
    val bundle = nestedArgs.toBundle()
    navToFlow(
        key = BottomSheetNavFeature::class.java,
        args = mapOf(
            BottomSheetNavViewModel.START_DESTINATION_ID_KEY to startGraph.toNavArg(),
            BottomSheetNavViewModel.NESTED_ARGS_KEY to NavigationArg(NavType.ParcelableType(Bundle::class.java), bundle)
        )
    )
}

/**
 * Opens the sheet at a route; the route's own args become the nested bundle, so the opened screen
 * gets them through the back-stack copy.
 */
internal fun Router.openBottomSheetWith(screenRoute: ScreenRoute) {
    val bundle = screenRoute.args.toBundle()
    navToFlow(
        key = BottomSheetNavFeature::class.java,
        args = mapOf(
            BottomSheetNavViewModel.START_ROUTE_KEY to screenRoute.route.toNavArg(),
            BottomSheetNavViewModel.NESTED_ARGS_KEY to NavigationArg(NavType.ParcelableType(Bundle::class.java), bundle)
        )
    )
}

/**
 * The same two ways to open the bottom sheet, with the router passed in.
 */
@JvmName("openBottomSheetWithId")
internal fun openBottomSheetWith(router: Router, id: Int, args: Map<String, NavigationArg<*>> = mapOf()) =
    router.openBottomSheetWith(id, args)

/**
 * Distinct JVM names keep the two overloads apart for Java callers.
 */
@JvmName("openBottomSheetWithRoute")
internal fun openBottomSheetWith(router: Router, route: ScreenRoute) =
    router.openBottomSheetWith(route)
