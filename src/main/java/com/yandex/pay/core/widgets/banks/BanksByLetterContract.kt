/*
 * Rows of a bank list grouped under a title letter, plus a Shimmer placeholder row that carries no
 * data.
 */
package com.yandex.pay.core.widgets.banks

import com.yandex.pay.core.widgets.banks.item.BankItemContract

internal sealed interface BanksByLetterContract {
    data class Item(
        val titleLetter: String,
        val banksList: List<BankItemContract.Item>
    ) : BanksByLetterContract

    object Shimmer : BanksByLetterContract
}
