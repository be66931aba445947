package com.yandex.pay.presentation.properties

import com.yandex.pay.base.presentation.navigation.ISharedScreensSetup

import javax.inject.Inject

internal class SharedScreensSetupImpl @Inject constructor(
) : ISharedScreensSetup {
    /**
     * The card is bound and then paid with, each with its own 3DS, so the steps are numbered.
     */
    override fun is3DSSStepsIndicationEnable(): Boolean = true
}
