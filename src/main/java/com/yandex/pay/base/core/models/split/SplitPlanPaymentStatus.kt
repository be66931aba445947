/*
 * Statuses a plan payment can carry; they are declared alphabetically, so ordinal order does not
 * follow time.
 */
package com.yandex.pay.base.core.models.split

enum class SplitPlanPaymentStatus {
    CANCELED,
    COMING,
    EXPECTED,
    FAILED,
    PAID
}
