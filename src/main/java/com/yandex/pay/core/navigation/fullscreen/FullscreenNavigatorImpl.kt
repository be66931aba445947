/*
 * Turns fullscreen navigation commands into calls on the NavController that the settings supply. A
 * command list is applied in order, and each command is sent by type to a private handler. Graph
 * and root-chain navigation go by deep-link Uri, and they copy their arguments into the new back
 * stack entry's saved state. The shared base NavOptions add slide animations, single-top launch
 * and an optional inclusive pop-up. Subclasses supply the cancel result and the finish step, which
 * run when a back press finds nothing to pop.
 */
package com.yandex.pay.core.navigation.fullscreen

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.core.navigation.arguments.toBundle

/**
 * Applies fullscreen navigation commands to the [androidx.navigation.NavController]
 * provided by the [FullscreenNavigatorSettings].
 */
@SuppressLint("RestrictedApi") // ignore related to the navGraph.parent
internal abstract class FullscreenNavigatorImpl(
    private val settings: FullscreenNavigatorSettings
) : FullscreenNavigator {

    /**
     * The controller is read from settings on every access and is not cached here.
     */
    private val navController get() = settings.navController

    /**
     * Store last executed command to filter duplication
     * (doubled same command chains) during simultaneous navigation overrides.
     */
    @Volatile
    private var lastExecutedCommand: FullscreenCommand? = null

    /**
     * Commands run strictly in list order, and each one updates lastExecutedCommand before the
     * next runs, so a NavLocal equal to the command just before it in the same list is skipped.
     */
    override fun applyCommands(commands: List<FullscreenCommand>) {
        commands.forEach(::applyCommand)
    }

    // Execute single command differentiated by type
    private fun applyCommand(command: FullscreenCommand) {
        when (command) {
            is FullscreenCommand.Back -> back()
            is FullscreenCommand.BackToScreen -> backToScreen(command)
            is FullscreenCommand.Finish<*> -> finish(command.result)
            is FullscreenCommand.NavToGraph -> navigateToFlow(command)
            is FullscreenCommand.NavLocal -> navigateToLocal(command)
            is FullscreenCommand.NewRootChain -> newRootChain(command)
            is FullscreenCommand.RestartFlow -> restartFlow(command)
        }
        // This is recorded after every command type, so the duplicate check in navigateToLocal
        // compares against whatever ran last, not only the last NavLocal.
        lastExecutedCommand = command
    }

    private fun back() {
        // popBackStack returns false when nothing was popped, and that case ends the screen with
        // the subclass's cancel result.
        val stackExist = navController.popBackStack()
        if (!stackExist) {
            onEmptyBackstack()
        }
    }

    private fun backToScreen(command: FullscreenCommand.BackToScreen) {
        val id = command.id
        // With inclusive false, the destination with this id stays on top and only the entries
        // above it are removed.
        navController.popBackStack(id, inclusive = false)
    }

    // Custom animations for each navigation method
    private fun createBaseNavOptions(
        @IdRes destinationId: Int? = null
    ): NavOptions {
        return navOptions {
            anim {
                enter = DesignResources.animator.ypay_slide_in_to_left
                exit = DesignResources.animator.ypay_slide_out_to_left
                popEnter = DesignResources.animator.ypay_slide_in_to_right
                popExit = DesignResources.animator.ypay_slide_out_to_right
            }
            // Single-top keeps a second copy of the destination already on top from being pushed.
            launchSingleTop = true
            if (destinationId != null) {
                // An inclusive popUpTo also removes the given destination itself, so passing a
                // graph id clears that whole graph from the stack before the new destination is
                // added.
                popUpTo(destinationId) { inclusive = true }
            }
        }
    }

    /**
     * Climbs parent links from the controller's graph to the outermost graph, whose id
     * newRootChain uses to clear the entire stack.
     */
    private fun getRootGraph(): NavGraph? = navController.graph.let { graph ->
        var rootGraph: NavGraph? = graph
        while (rootGraph?.parent != null) {
            rootGraph = rootGraph?.parent
        }
        rootGraph
    }

    private fun navigateToFlow(command: FullscreenCommand.NavToGraph) {
        val key = command.rootLink
        // For example, rootLink "x" with arg "/7" gives route "x/7", and a null arg leaves the
        // link unchanged.
        val route = command.arg?.let {
            "$key$it"
        } ?: key
        val navOptions = command.navOptions ?: createBaseNavOptions()
        navController.navigate(Uri.parse(route), navOptions)
        // Arguments go into the saved state of the entry that was just pushed, so the target
        // screen can read them after navigating; if there is no current entry, they are dropped.
        navController.currentBackStackEntry?.savedStateHandle?.let { savedState ->
            val bundle = command.args.toBundle()
            for (key in bundle.keySet()) {
                savedState[key] = bundle.get(key)
            }
        }
    }

    private fun navigateToLocal(command: FullscreenCommand.NavLocal) {
        // Drops a repeat of the command applied just before, which filters doubled chains that
        // reach this navigator.
        if (command == lastExecutedCommand) return
        val navOptions = command.navOptions ?: createBaseNavOptions()
        navController.navigate(command.id, command.bundle, navOptions)
        navController.currentBackStackEntry?.savedStateHandle?.let { savedState ->
            command.bundle?.let { bundle ->
                for (key in bundle.keySet()) {
                    savedState[key] = bundle.get(key)
                }
            }
        }
    }

    /**
     * Resets current history stack and navigates to new destination key
     * with [navOptions] or with base rules if there are no any.
     */
    private fun newRootChain(command: FullscreenCommand.NewRootChain) {
        var key = command.rootLink
        val args = command.args
        if (!args.isNullOrEmpty()) {
            // Values are appended in the map's iteration order and keys are ignored, so rootLink
            // "x" with values "1" then "2" gives "x12".
            for (value in args.values) {
                key += value
            }
        }
        // Without a graph, the command is dropped and nothing is navigated.
        val rootGraph = getRootGraph() ?: return
        val navOptions = command.navOptions ?: createBaseNavOptions(rootGraph.id)

        navController.navigate(Uri.parse(key), navOptions)
        navController.currentBackStackEntry?.savedStateHandle?.let { savedState ->
            command.args?.forEach { (key, value) -> savedState[key] = value }
        }
    }

    private fun onEmptyBackstack() {
        finish(getCancelResult())
    }

    // Graph restart popping up to the current parent graph (or with custom nav options)
    private fun restartFlow(command: FullscreenCommand.RestartFlow) {
        val rootGraph = navController.currentBackStackEntry
            ?.destination
            ?.parent
        // The current destination's parent graph is the pop-up target; if there is no parent and
        // no custom options, null is passed, and navigateToFlow then falls back to base options
        // with no pop-up.
        val navOptions = command.navOptions ?: rootGraph?.let { createBaseNavOptions(it.id) }

        navigateToFlow(
            FullscreenCommand.NavToGraph(
                rootLink = command.rootLink,
                navOptions = navOptions
            )
        )
    }

    /**
     * Activity cancel result when stack is empty and there are no
     * more fragments to navigate.
     */
    protected abstract fun getCancelResult(): Parcelable

    /**
     * Root activity finish method (use [setResult][android.app.Activity.setResult] before).
     */
    protected abstract fun finish(result: Parcelable)
}
