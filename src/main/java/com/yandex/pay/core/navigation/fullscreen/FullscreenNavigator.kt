package com.yandex.pay.core.navigation.fullscreen

/**
 * Carries out the commands a [FullscreenRouter] queues, in order.
 */
internal interface FullscreenNavigator {

    fun applyCommands(commands: List<FullscreenCommand>)
}
