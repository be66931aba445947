/*
 * Fullscreen navigation commands form a closed set of cases, so a handler's when over them can be
 * exhaustive. Commands that start or enter a flow by link also implement RootLinkHolder, which
 * lets code read that link without knowing the exact case.
 */
package com.yandex.pay.core.navigation.fullscreen

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavOptions
import com.yandex.pay.core.navigation.Command
import com.yandex.pay.core.navigation.arguments.NavigationArg

/**
 * SDK fullscreen commands.
 */
internal sealed interface FullscreenCommand : Command {
    data class NewRootChain(
        override val rootLink: String,
        val args: Map<String, String>? = null,
        val navOptions: NavOptions? = null,
    ) : FullscreenCommand, RootLinkHolder
    data class RestartFlow(override val rootLink: String, val navOptions: NavOptions? = null) : FullscreenCommand, RootLinkHolder
    data class BackToScreen(val id: Int) : FullscreenCommand
    /**
     * New code should pass arguments through args rather than the deprecated single arg; args is
     * an empty map when not given.
     */
    data class NavToGraph(
        override val rootLink: String,
        @Deprecated("use args field")
        val arg: String? = null,
        val navOptions: NavOptions? = null,
        val args: Map<String, NavigationArg<*>> = emptyMap()
    ) : FullscreenCommand, RootLinkHolder
    /**
     * The result type is generic over Parcelable, so any parcelable value can be carried back.
     */
    data class Finish<Result : Parcelable>(val result: Result) : FullscreenCommand
    object Back : FullscreenCommand
    data class NavLocal(
        val id: Int,
        val bundle: Bundle? = null,
        val navOptions: NavOptions? = null,
    ) : FullscreenCommand

    sealed interface RootLinkHolder {
        val rootLink: String
    }
}
