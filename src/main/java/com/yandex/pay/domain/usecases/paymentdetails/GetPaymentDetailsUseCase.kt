/*
 * Fixes the use case contract for loading payment details: an optional payment method in, a
 * PaymentDetailsResponse out, on a caller-chosen dispatcher.
 */
package com.yandex.pay.domain.usecases.paymentdetails

import com.yandex.pay.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.base.core.models.paymentsheet.PaymentDetailsResponse
import com.yandex.pay.core.mvi.usecases.UseCase

import kotlinx.coroutines.CoroutineDispatcher

internal abstract class GetPaymentDetailsUseCase(
    dispatcher: CoroutineDispatcher
) : UseCase<UserPaymentMethod?, PaymentDetailsResponse>(dispatcher)
