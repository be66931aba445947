package com.yandex.pay.core.navigation.bottomsheet

/**
 * Carries out the commands a [BottomSheetRouter] queues, in order.
 */
internal interface BottomSheetNavigator {

    fun applyCommands(commands: List<BottomSheetCommand>)
}
