/*
 * Models a validation result as a single shared success object or an error carrying a string
 * resource for its message.
 */
package com.yandex.pay.base.presentation.views.cardbinding.contract

import androidx.annotation.StringRes

sealed interface ValidationStatus {

    object Success : ValidationStatus

    data class Error(@StringRes val errorMsgRes: Int) : ValidationStatus
}
