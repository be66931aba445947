/*
 * Declares the navigation calls the app uses: screen routes, local destinations by id, going back,
 * and starting or restarting flows picked by a FeaturesGraph class. Each method is marked
 * @AnyThread.
 */
package com.yandex.pay.core.navigation

import android.os.Bundle

import androidx.annotation.AnyThread
import androidx.navigation.NavOptions

import com.yandex.pay.core.navigation.arguments.NavigationArg

internal interface Router {
    @AnyThread
    fun navToScreenRoute(screenRoute: ScreenRoute)

    @AnyThread
    fun navToLocal(
        id: Int,
        bundle: Bundle? = null,
        navOptions: NavOptions? = null
    )

    @AnyThread
    fun goBack()

    @AnyThread
    fun backToScreen(id: Int)

    @AnyThread
    fun restartFlow(
        key: Class<out FeaturesGraph>,
        navOptions: NavOptions? = null,
    )

    @AnyThread
    fun newRootChainFlow(
        key: Class<out FeaturesGraph>,
        args: Map<String, String> = emptyMap(),
        navOptions: NavOptions? = null
    )

    /**
     * Deprecated in favour of navToScreenRoute, which takes the route, options and arguments as
     * one ScreenRoute.
     */
    @Deprecated(
        message = "migrate to navToScreenRoute"
    )
    @AnyThread
    fun navToFlow(
        key: Class<out FeaturesGraph>,
        arg: String? = null,
        navOptions: NavOptions? = null,
        args: Map<String, NavigationArg<*>> = emptyMap()
    )

    companion object {
        const val HOST = "yandex-pay://"
    }
}
