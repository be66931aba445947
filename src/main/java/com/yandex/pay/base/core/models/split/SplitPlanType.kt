/*
 * Distinguishes the two kinds of split plan, BNPL and CREDIT.
 */
package com.yandex.pay.base.core.models.split

enum class SplitPlanType {
    BNPL,
    CREDIT
}
