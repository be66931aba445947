/*
 * Casts a PaymentSession to PaySession, which throws for any other implementation, to reach its DI
 * component.
 */
@file:JvmName("PaySessionKt")

package com.yandex.pay

import com.yandex.pay.di.session.SessionComponent

internal fun PaymentSession.sessionComponent(): SessionComponent {
    return toPaySession().sessionComponent
}

internal fun PaymentSession.toPaySession(): PaySession = this as PaySession
