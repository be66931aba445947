/*
 * Turns each BottomSheetCommand into work on the settings' NavController, or into dismissing the
 * bottom-sheet dialog or passing a result to a callback. applyCommands handles a batch one command
 * at a time, in list order. Forward navigations build a deep-link Uri from a route plus appended
 * text, and pin the sheet container to its current height so it can be passed as a shared-element
 * extra. backToScreen resets that height to wrap content. When popping finds no entry to pop, the
 * sheet is dismissed instead.
 */
package com.yandex.pay.core.navigation.bottomsheet

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import com.yandex.pay.core.navigation.arguments.toBundle

internal class BottomSheetNavigatorImpl(
    private val settings: BottomSheetNavigatorSettings
) : BottomSheetNavigator {

    override fun applyCommands(commands: List<BottomSheetCommand>) {
        commands.forEach(::applyCommand)
    }

    /**
     * This when is used as an expression with no else branch, so it must cover every command type;
     * a new BottomSheetCommand subtype needs a branch here.
     */
    private fun applyCommand(command: BottomSheetCommand): Unit = when (command) {
        BottomSheetCommand.CloseBottomSheet -> closeBottomSheet()
        BottomSheetCommand.Back -> back()
        is BottomSheetCommand.NavToGraph -> navigateToFlow(command)
        is BottomSheetCommand.NavLocal -> navigateToLocal(command)
        is BottomSheetCommand.BackToScreen -> backToScreen(command)
        is BottomSheetCommand.RestartFlow -> restartFlow(command)
        is BottomSheetCommand.NewRootChain -> newRootChain(command)
        is BottomSheetCommand.DispatchResult -> dispatchResult(command)
    }

    private fun closeBottomSheet() {
        settings.navFragmentResolver().dismiss()
    }

    private fun back() {
        // popBackStack returns false when nothing was popped, and then the whole sheet is closed
        // instead of leaving an empty stack.
        if (!settings.navController.popBackStack()) {
            onEmptyBackstack()
        }
    }

    private fun onEmptyBackstack() {
        closeBottomSheet()
    }

    /**
     * If the current entry's destination has a parent graph, the default options pop up to and
     * including that parent, so the running flow is cleared before its root route opens again.
     * Options passed in the command take precedence. With no entry or no parent the default is
     * null, and navigateToFlow then pushes with no pop-up.
     */
    private fun restartFlow(command: BottomSheetCommand.RestartFlow) {
        val currentDestination = settings.navController.currentBackStackEntry
        val currentGraph = currentDestination?.destination
        val parentRoute = currentGraph?.parent
        val defaultNavOptions = if (currentDestination != null && currentGraph != null && parentRoute != null) {
            createBaseNavOptions(parentRoute.id)
        } else null

        navigateToFlow(BottomSheetCommand.NavToGraph(command.rootLink, navOptions = command.navOptions ?: defaultNavOptions))
    }

    /**
     * Only the map's values are appended to rootLink, in the map's iteration order, and the keys
     * are ignored: route "r" with values "/a" and "/b" becomes "r/a/b".
     */
    private fun newRootChain(command: BottomSheetCommand.NewRootChain) {
        var rootLink = command.rootLink
        if (command.args.isNotEmpty()) {
            command.args.values.forEach { rootLink += it }
        }

        // Extras are taken before the root check, so the container height is pinned even when the
        // method returns early.
        val extras = getExtras()

        // Popping up to the topmost graph, inclusive, clears the whole back stack, so the new
        // chain becomes its only content.
        val rootGraph = getRootGraph() ?: return
        settings.navController.navigate(
            Uri.parse(rootLink),
            command.navOptions ?: createBaseNavOptions(rootGraph.id),
            extras,
        )
    }

    /**
     * The single arg is appended to the route as plain text, and the default options have no
     * pop-up, so the flow is pushed on top of the current screen.
     */
    private fun navigateToFlow(command: BottomSheetCommand.NavToGraph) {
        var deeplink = command.rootLink
        if (command.arg != null) deeplink += command.arg
        val extras = getExtras()
        val options = command.navOptions ?: createBaseNavOptions()

        settings.navController.navigate(
            Uri.parse(deeplink),
            options,
            extras,
        )

        // Добавляем аргументы в savedStateHandle бэкстека нового экрана,
        // на котором сейчас находимся
        settings.navController.currentBackStackEntry?.savedStateHandle?.let { handle ->
            val bundle = command.args.toBundle()
            // SavedStateHandle is written key by key, so each bundle entry is copied separately.
            bundle.keySet().forEach { key ->
                handle[key] = bundle.get(key)
            }
        }

        // Проставляем аргументы для бомпшита как обычный аргумент
        settings.navController.currentBackStackEntry?.arguments?.apply {
            // The same args are also merged in place into the entry's arguments bundle, so they
            // are readable from both places.
            putAll(command.args.toBundle())
        }
    }

    /**
     * The id, bundle and options are passed through unchanged; only the shared-element extras are
     * added here.
     */
    private fun navigateToLocal(command: BottomSheetCommand.NavLocal) {
        settings.navController.navigate(
            command.id,
            command.bundle,
            command.navOptions,
            getExtras(),
        )
    }

    /**
     * Function doesn't support extras for now
     */
    private fun backToScreen(command: BottomSheetCommand.BackToScreen) {
        // The height pinned by getExtras is released first, so the container can size itself to
        // the screen it returns to.
        resetAnimationArtifacts()
        // The destination with this id stays on the stack and becomes the top entry, because
        // inclusive is false.
        settings.navController.popBackStack(command.id, false)
    }

    /**
     * Returns null when the dialog has no view or the container id is not found, and navigation
     * then goes ahead without a shared element.
     */
    private fun getExtras(): FragmentNavigator.Extras? = settings.navFragmentResolver().view?.findViewById<View>(settings.bottomSheetContainerId)
        ?.also { view ->
            // Pin the container to its current height before the next screen opens.
            with(view.layoutParams) {
                height = view.height
                view.layoutParams = this
            }
        }?.let {
            // The container is mapped to TRANSITION_NAME so the next screen's transition can match
            // it.
            FragmentNavigatorExtras(it to TRANSITION_NAME)
        }

    /**
     * The walk starts at the controller's graph and follows parents until one has no parent, which
     * is the topmost graph.
     */
    private fun getRootGraph(): NavGraph? {
        var graph: NavGraph? = settings.navController.graph

        while (graph?.parent != null) {
            graph = graph.parent
        }
        return graph
    }

    /**
     * With an id, the destination is popped inclusively and its state is not saved; with null, the
     * options are empty and the navigation is a plain push.
     */
    private fun createBaseNavOptions(popUpToId: Int? = null): NavOptions {
        return NavOptions.Builder()
            .apply {
                popUpToId?.let {
                    setPopUpTo(it, inclusive = true, saveState = false)
                }
            }
            .build()
    }

    /**
     * Undoes the fixed height set in getExtras.
     */
    private fun resetAnimationArtifacts() {
        settings.navFragmentResolver().view?.findViewById<View>(settings.bottomSheetContainerId)?.let { view ->
            with(view.layoutParams) {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                view.layoutParams = this
            }
        }
    }

    /**
     * The router sends this command ahead of CloseBottomSheet, so the callback runs before the
     * dialog is dismissed.
     */
    private fun dispatchResult(command: BottomSheetCommand.DispatchResult) {
        settings.resultDispatcher(command.bottomSheetResult)
    }

    companion object {
        const val TRANSITION_NAME = "paymentTransition"
    }
}
