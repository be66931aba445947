package com.yandex.pay.base.presentation.views.cardbinding.contract

import kotlin.jvm.JvmInline

/**
 * The security code as typed, digits only.
 */
@JvmInline
value class Cvv(val value: String)
