/*
 * Casts a PaymentSession to BoltPaymentSession and throws for any other implementation.
 */
@file:JvmName("BoltPaymentSessionKt")

package com.yandex.pay

internal fun PaymentSession.toBoltSession(): BoltPaymentSession = this as BoltPaymentSession
