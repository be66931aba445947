/*
 * Rechecks Samsung Pay availability each time the observed lifecycle reaches ON_START. It first
 * marks Samsung Pay unavailable, then starts the status check, whose callback publishes the real
 * result; until that callback runs, the interactor reports false.
 */
package ru.welnonix.common.lifecycle.lifecycle_observers

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import javax.inject.Singleton

import ru.welnonix.domain.interactor.payment.PaymentStatusInteractor
import ru.welnonix.domain.model.payment.samsungpay.SamsungPaymentUtils

@Singleton
class AndroidPaymentChecker(
    private val paymentStatusInteractor: PaymentStatusInteractor,
    private val context: Context
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        paymentStatusInteractor.setSamsungPayAvailable(false)
        SamsungPaymentUtils.checkSamsungPayStatus(context) { isSamsungPaySupported ->
            paymentStatusInteractor.setSamsungPayAvailable(isSamsungPaySupported)
        }
    }
}
