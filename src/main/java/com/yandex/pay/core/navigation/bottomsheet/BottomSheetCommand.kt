/*
 * Defines the closed set of bottom-sheet navigation commands, each a Command carrying a link
 * string, a numeric destination id or a result, often with optional NavOptions. Because the
 * interface is sealed, a `when` over it can be exhaustive.
 */
package com.yandex.pay.core.navigation.bottomsheet

import android.os.Bundle
import androidx.navigation.NavOptions
import com.yandex.pay.core.navigation.Command
import com.yandex.pay.core.navigation.arguments.NavigationArg

internal sealed interface BottomSheetCommand : Command {
    data class BackToScreen(val id: Int) : BottomSheetCommand

    object CloseBottomSheet : BottomSheetCommand

    data class DispatchResult(
        val bottomSheetResult: BottomSheetResult,
    ) : BottomSheetCommand

    /**
     * Both argument fields are optional; `arg` is deprecated in favour of the typed `args` map.
     */
    data class NavToGraph(
        val rootLink: String,
        @Deprecated("use args field")
        val arg: String? = null,
        val navOptions: NavOptions? = null,
        val args: Map<String, NavigationArg<*>> = emptyMap(),
    ) : BottomSheetCommand

    /**
     * Arguments here are plain strings, unlike the typed NavigationArg values in NavToGraph.
     */
    data class NewRootChain(
        val rootLink: String,
        val args: Map<String, String> = emptyMap(),
        val navOptions: NavOptions? = null,
    ) : BottomSheetCommand

    object Back : BottomSheetCommand

    data class RestartFlow(
        val rootLink: String,
        val navOptions: NavOptions? = null,
    ) : BottomSheetCommand

    /**
     * Targets a destination by integer id with an optional Bundle, rather than by link.
     */
    data class NavLocal(
        val id: Int,
        val bundle: Bundle? = null,
        val navOptions: NavOptions? = null,
    ) : BottomSheetCommand
}
