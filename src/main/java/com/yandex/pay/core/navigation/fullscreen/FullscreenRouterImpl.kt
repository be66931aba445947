/*
 * Routes navigation requests from any thread to a fullscreen navigator on the main coroutine
 * scope. Each public call builds a one-command batch, and graph-based calls first resolve the
 * FeaturesGraph class to its start route. Batches sent while no navigator is attached are queued
 * in arrival order. setNavigator replays and clears them, and the navigator field and the queue
 * are touched only from the main scope.
 */
package com.yandex.pay.core.navigation.fullscreen

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import androidx.navigation.NavOptions
import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.core.navigation.NavigatorHolder
import com.yandex.pay.core.navigation.ScreenRoute
import com.yandex.pay.core.navigation.arguments.NavigationArg
import com.yandex.pay.core.utils.coroutines.CoroutineScopes
import kotlinx.coroutines.launch

/**
 * Fullscreen router that forwards navigation commands to the attached navigator
 * on the main scope, queueing them while no navigator is set.
 */
internal class FullscreenRouterImpl(
    private val coroutineScopes: CoroutineScopes,
    private val destination: Map<Class<out FeaturesGraph>, FeaturesGraph>
) : FullscreenRouter, NavigatorHolder<FullscreenNavigator> {

    private var navigator: FullscreenNavigator? = null
    /**
     * Each element is one batch from a single router call, and it is replayed as a whole.
     */
    private val pendingCommands = mutableListOf<List<FullscreenCommand>>()

    @AnyThread
    override fun finish(result: Parcelable) {
        executeCommands(listOf(FullscreenCommand.Finish(result)))
    }

    @AnyThread
    override fun goBack() {
        executeCommands(listOf(FullscreenCommand.Back))
    }

    @AnyThread
    override fun backToScreen(id: Int) {
        executeCommands(listOf(FullscreenCommand.BackToScreen(id)))
    }

    @AnyThread
    override fun navToFlow(
        key: Class<out FeaturesGraph>,
        arg: String?,
        navOptions: NavOptions?,
        args: Map<String, NavigationArg<*>>
    ) {
        // A class with no registered FeaturesGraph is ignored without error; newRootChainFlow and
        // restartFlow do the same.
        val featuresGraph = destination[key]
        if (featuresGraph != null) {
            executeCommands(
                listOf(
                    FullscreenCommand.NavToGraph(
                        featuresGraph.startRoute,
                        arg,
                        navOptions,
                        args
                    )
                )
            )
        }
    }

    @AnyThread
    override fun navToLocal(
        id: Int,
        bundle: Bundle?,
        navOptions: NavOptions?
    ) {
        executeCommands(
            listOf(
                FullscreenCommand.NavLocal(
                    id,
                    bundle,
                    navOptions
                )
            )
        )
    }

    @AnyThread
    override fun navToScreenRoute(screenRoute: ScreenRoute) {
        // The route is used as given, with no FeaturesGraph lookup.
        executeCommands(
            listOf(
                FullscreenCommand.NavToGraph(
                    rootLink = screenRoute.route,
                    navOptions = screenRoute.navOptions,
                    args = screenRoute.args
                )
            )
        )
    }

    @AnyThread
    override fun newRootChainFlow(
        key: Class<out FeaturesGraph>,
        args: Map<String, String>,
        navOptions: NavOptions?
    ) {
        val featuresGraph = destination[key]
        if (featuresGraph != null) {
            executeCommands(
                listOf(
                    FullscreenCommand.NewRootChain(
                        featuresGraph.startRoute,
                        args,
                        navOptions
                    )
                )
            )
        }
    }

    @MainThread
    override fun removeNavigator() {
        // Commands that arrive after this point are queued until the next setNavigator.
        this.navigator = null
    }

    @AnyThread
    override fun restartFlow(
        key: Class<out FeaturesGraph>,
        navOptions: NavOptions?
    ) {
        val featuresGraph = destination[key]
        if (featuresGraph != null) {
            executeCommands(
                listOf(
                    FullscreenCommand.RestartFlow(
                        featuresGraph.startRoute,
                        navOptions
                    )
                )
            )
        }
    }

    @MainThread
    override fun setNavigator(navigator: FullscreenNavigator) {
        this.navigator = navigator

        // The navigator is already set, so each queued batch goes straight to it rather than being
        // queued again, and the list is cleared only after all of them have been applied.
        pendingCommands.forEach { pendingCommands ->
            applyCommandsOnMain(pendingCommands)
        }
        pendingCommands.clear()
    }
    @MainThread
    private fun applyCommandsOnMain(commands: List<FullscreenCommand>) {
        // With no navigator, for example between removeNavigator and setNavigator, the batch is
        // queued instead of being lost.
        navigator?.applyCommands(commands) ?: pendingCommands.add(commands)
    }

    @AnyThread
    private fun executeCommands(commands: List<FullscreenCommand>) {
        // Moving to the main scope means that callers on any thread never read or change navigator
        // or pendingCommands directly.
        coroutineScopes.mainScope.launch {
            applyCommandsOnMain(commands)
        }
    }
}
