/*
 * Accepts navigation requests from any thread, turns each one into a single batch of
 * BottomSheetCommands and launches it on the main scope. Feature keys are resolved through the
 * injected map to a graph's start route; an unknown key produces no command at all. On the main
 * thread, a batch goes straight to the attached navigator, or is stored in pendingCommands while
 * none is attached. Stored batches are replayed in order the next time setNavigator is called.
 * removeNavigator only detaches the navigator, so later batches are stored again.
 */
package com.yandex.pay.core.navigation.bottomsheet

import android.os.Bundle
import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import androidx.navigation.NavOptions
import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.core.navigation.NavigatorHolder
import com.yandex.pay.core.navigation.ScreenRoute
import com.yandex.pay.core.navigation.arguments.NavigationArg
import com.yandex.pay.core.utils.coroutines.CoroutineScopes
import kotlinx.coroutines.launch

internal class BottomSheetRouterImpl(
    private val coroutineScopes: CoroutineScopes,
    private val destination: Map<Class<out FeaturesGraph>, @JvmSuppressWildcards FeaturesGraph>,
) : BottomSheetRouter, NavigatorHolder<BottomSheetNavigator> {

    private val pendingCommands = mutableListOf<List<BottomSheetCommand>>()

    private var navigator: BottomSheetNavigator? = null

    @MainThread
    override fun setNavigator(navigator: BottomSheetNavigator) {
        this.navigator = navigator
        // Replay goes through applyCommandsOnMain, which now finds a navigator and applies each
        // batch instead of adding it back to this list while it is being iterated.
        pendingCommands.forEach { applyCommandsOnMain(it) }
        pendingCommands.clear()
    }

    @MainThread
    override fun removeNavigator() {
        this.navigator = null
    }

    @AnyThread
    override fun goBack() = executeCommands(listOf(BottomSheetCommand.Back))

    @AnyThread
    override fun navToFlow(key: Class<out FeaturesGraph>, arg: String?, navOptions: NavOptions?, args: Map<String, NavigationArg<*>>) {
        // An unregistered key falls through run and sends nothing.
        destination[key]?.run {
            executeCommands(listOf(BottomSheetCommand.NavToGraph(rootLink = startRoute, arg = arg, args = args, navOptions = navOptions)))
        }
    }

    @AnyThread
    override fun navToScreenRoute(screenRoute: ScreenRoute) {
        // The screen route is used directly as the deep link, with no arg suffix.
        executeCommands(
            listOf(
                BottomSheetCommand.NavToGraph(
                    rootLink = screenRoute.route,
                    args = screenRoute.args,
                    navOptions = screenRoute.navOptions,
                )
            )
        )
    }

    @AnyThread
    override fun navToLocal(id: Int, bundle: Bundle?, navOptions: NavOptions?) {
        executeCommands(listOf(BottomSheetCommand.NavLocal(id, bundle, navOptions)))
    }

    @AnyThread
    override fun restartFlow(key: Class<out FeaturesGraph>, navOptions: NavOptions?) {
        destination[key]?.run {
            executeCommands(listOf(BottomSheetCommand.RestartFlow(startRoute, navOptions)))
        }
    }

    @AnyThread
    override fun newRootChainFlow(key: Class<out FeaturesGraph>, args: Map<String, String>, navOptions: NavOptions?) {
        destination[key]?.run {
            executeCommands(listOf(BottomSheetCommand.NewRootChain(startRoute, args, navOptions)))
        }
    }

    @AnyThread
    override fun backToScreen(id: Int) {
        executeCommands(listOf(BottomSheetCommand.BackToScreen(id)))
    }

    @AnyThread
    override fun closeBottomSheet() {
        executeCommands(listOf(BottomSheetCommand.CloseBottomSheet))
    }

    /**
     * Both commands are sent in one batch, so they are applied or stored together, with the result
     * dispatched before the sheet closes.
     */
    override fun closeBottomSheetWithResult(result: BottomSheetResult) {
        executeCommands(listOf(
            BottomSheetCommand.DispatchResult(result),
            BottomSheetCommand.CloseBottomSheet,
        ))
    }

    @AnyThread
    private fun executeCommands(commands: List<BottomSheetCommand>) {
        // The caller does not wait; the batch is applied later, inside the coroutine on the main
        // scope.
        coroutineScopes.mainScope.launch { applyCommandsOnMain(commands) }
    }

    @MainThread
    private fun applyCommandsOnMain(commands: List<BottomSheetCommand>) {
        // The property is copied into a local so the null check smart-casts.
        val navigator = navigator
        if (navigator != null) {
            navigator.applyCommands(commands)
        } else {
            pendingCommands.add(commands)
        }
    }
}
