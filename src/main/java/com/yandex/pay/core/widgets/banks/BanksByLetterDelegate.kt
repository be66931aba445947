/*
 * Adapter delegates for the grouped bank list. The first renders a letter heading above a nested
 * list of that letter's banks and forwards bank taps to onBankSelected. The second renders a
 * shimmer row with nothing to bind.
 */
package com.yandex.pay.core.widgets.banks

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.core.widgets.banks.adapter.BankItemAdapter
import com.yandex.pay.core.widgets.banks.item.BankItemContract
import com.yandex.pay.core.widgets.databinding.YpayItemBankShimmerDelegateBinding
import com.yandex.pay.core.widgets.databinding.YpayItemBanksByLetterDelegateBinding

internal fun banksByLetterItemDelegate(
    onBankSelected: (BankItemContract.Item.Id) -> Unit,
) = adapterDelegateViewBinding<BanksByLetterContract.Item, BanksByLetterContract, YpayItemBanksByLetterDelegateBinding>(
    { layoutInflater, root -> YpayItemBanksByLetterDelegateBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        // A new BankItemAdapter is made on every bind, so a recycled row never keeps the adapter
        // of the group it showed before.
        val adapter = BankItemAdapter(onBankSelected)
        with(binding) {
            ypayTextBankLetter.text = item.titleLetter
            adapter.submitList(item.banksList)
            ypayRecyclerBankList.adapter = adapter
        }
    }
}

internal fun banksByLetterShimmerDelegate() =
    adapterDelegateViewBinding<BanksByLetterContract.Shimmer, BanksByLetterContract, YpayItemBankShimmerDelegateBinding>(
        { layoutInflater, root -> YpayItemBankShimmerDelegateBinding.inflate(layoutInflater, root, false) }
    ) {
        // The shimmer layout shows the same thing every time, so binding leaves the inflated view
        // as it is.
        bind { /* nothing to bind */ }
    }
