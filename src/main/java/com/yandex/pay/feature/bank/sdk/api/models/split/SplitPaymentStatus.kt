/*
 * Holds the two values that SplitPayment.status can take.
 */
package com.yandex.pay.feature.bank.sdk.api.models.split

public enum class SplitPaymentStatus {
    EXPECTED, COMING
}
