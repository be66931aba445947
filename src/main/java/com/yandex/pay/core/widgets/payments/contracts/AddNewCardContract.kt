/*
 * Holds the selection flag and cashback data for an add-new-card carousel entry.
 */
package com.yandex.pay.core.widgets.payments.contracts

internal data class AddNewCardContract(
    val isSelected: Boolean,
    val cashback: CashbackInfo
) : CarouselContract
