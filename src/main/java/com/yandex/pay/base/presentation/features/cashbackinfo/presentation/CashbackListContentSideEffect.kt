/*
 * Sealed type for the cashback screen's one-off events; any subtypes must share this package and
 * module.
 */
package com.yandex.pay.base.presentation.features.cashbackinfo.presentation

internal sealed interface CashbackListContentSideEffect
