package com.yandex.pay.core.widgets.payments.contracts

/**
 * An item of the vertical payment methods list.
 */
internal interface BasePaymentContract
