/*
 * Resets a payment so it can run again. Both overloads notify the form ID holder of the restart
 * and then clear the stored payment result, and one of them also navigates. The class is created
 * by injection within the activity scope.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.core.di.scopes.ActivityScope
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.session.FormIdHolder
import com.yandex.pay.domain.repositories.paymentresult.IPaymentResultRepository

import javax.inject.Inject

@ActivityScope
internal class RestartPaymentHandler @Inject constructor(
    private val router: FullscreenRouter,
    private val paymentResultRepository: IPaymentResultRepository,
    private val formIdHolder: FormIdHolder,
) {

    /**
     * Performs the same reset as the overload without arguments, then returns the fullscreen
     * router to the screen with the given ID.
     */
    fun restart(idScreen: Int) {
        formIdHolder.onFormRestarted()
        paymentResultRepository.resetResult()
        router.backToScreen(idScreen)
    }

    /**
     * Resets the form and result without any navigation.
     */
    fun restart() {
        formIdHolder.onFormRestarted()
        paymentResultRepository.resetResult()
    }
}
