/*
 * Enumerates two cashback types, each with an explicit index that currently matches its ordinal.
 */
package com.yandex.pay.base.core.models.cashback

enum class CashbackType(val index: Int) {
    BANK_CARD(0),
    PAY(1),
}
