/*
 * Describes one bank row: its wrapped id, optional logo URL, name and subscription flag.
 */
package com.yandex.pay.core.widgets.banks.item

internal sealed interface BankItemContract {

    data class Item(
        val bankMemberId: Id,
        val logoUrl: String?,
        val bankName: String,
        val isSubscribeAvailable: Boolean,
    ) : BankItemContract {

        @JvmInline
        value class Id(val value: String)
    }
}
