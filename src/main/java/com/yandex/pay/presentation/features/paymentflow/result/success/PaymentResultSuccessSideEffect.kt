/*
 * Sealed side-effect type whose only case is a snackbar carrying a string-resource message and a
 * duration.
 */
package com.yandex.pay.presentation.features.paymentflow.result.success

import androidx.annotation.StringRes

sealed interface PaymentResultSuccessSideEffect {
    class Snackbar(@StringRes val message: Int, val duration: Int) : PaymentResultSuccessSideEffect
}
