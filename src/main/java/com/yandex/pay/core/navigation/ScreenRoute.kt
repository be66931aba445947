/*
 * Holds a route with optional NavOptions and typed arguments; both default to none.
 */
package com.yandex.pay.core.navigation

import androidx.navigation.NavOptions

import com.yandex.pay.core.navigation.arguments.NavigationArg

internal data class ScreenRoute(
    val route: String,
    val navOptions: NavOptions? = null,
    val args: Map<String, NavigationArg<*>> = emptyMap()
)
