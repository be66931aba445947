/*
 * True only for ValidationStatus.Success; any other status gives false.
 */
package com.yandex.pay.base.presentation.views.cardbinding.contract

fun ValidationStatus.isSuccess(): Boolean = this is ValidationStatus.Success
