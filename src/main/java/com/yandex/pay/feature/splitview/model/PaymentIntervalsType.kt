/*
 * Units in which SplitPlan reports the span of its payments.
 */
package com.yandex.pay.feature.splitview.model

enum class PaymentIntervalsType { DAYS, WEEKS, MOUTH, YEARS }
