/*
 * After a successful login, resets full-screen navigation to a new root chain whose first screen
 * depends on the flow: native payments restart at the splash feature, web payments at the checkout
 * web view.
 */
package com.yandex.pay.presentation.features.auth

import com.yandex.pay.base.presentation.features.auth.AuthSuccessLoginProcessor
import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.presentation.main.PayFlow
import com.yandex.pay.presentation.navigation.api.CheckOutWebViewFeature
import com.yandex.pay.presentation.navigation.api.SplashFeature
import javax.inject.Inject

internal class AuthSuccessLoginProcessorImpl @Inject constructor(
    private val router: FullscreenRouter,
    private val payFlow: PayFlow
) : AuthSuccessLoginProcessor {

    override fun onSuccessLogin() {
        router.newRootChainFlow(key = originScreen())
    }

    /**
     * The when has no else branch, so any new PayFlow value must be mapped here before this
     * compiles.
     */
    private fun originScreen(): Class<out FeaturesGraph> = when (payFlow) {
        PayFlow.NATIVE -> SplashFeature::class.java
        PayFlow.WEB -> CheckOutWebViewFeature::class.java
    }
}
