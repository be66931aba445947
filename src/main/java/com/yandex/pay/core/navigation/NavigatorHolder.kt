package com.yandex.pay.core.navigation

import androidx.annotation.MainThread

/**
 * Attaches the navigator of the visible screen to a router. While none is attached, the router
 * keeps its commands and applies them once one is set.
 */
internal interface NavigatorHolder<T> {

    @MainThread
    fun setNavigator(navigator: T)

    @MainThread
    fun removeNavigator()
}
