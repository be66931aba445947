/*
 * Lists the two kinds of split plan, BNPL and CREDIT.
 */
package com.yandex.pay.feature.splitview.model

internal enum class SplitPlanType {
    BNPL,
    CREDIT,
}
