package com.yandex.pay.base.presentation.navigation

/**
 * How the screens shared by the SDK variants look in this variant.
 */
internal interface ISharedScreensSetup {

    /**
     * Whether 3DS screens of a payment with card binding show which of its steps runs.
     */
    fun is3DSSStepsIndicationEnable(): Boolean
}
