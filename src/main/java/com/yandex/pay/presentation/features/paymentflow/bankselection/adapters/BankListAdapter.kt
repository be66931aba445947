/*
 * Feeds grouped bank lists to a RecyclerView through two delegates, one for letter groups that
 * pass bank taps to onBankSelected and one for shimmer placeholders. DiffAdapterCallback lets
 * DiffUtil work out minimal updates when a new list is submitted.
 */
package com.yandex.pay.presentation.features.paymentflow.bankselection.adapters

import androidx.recyclerview.widget.DiffUtil
import com.yandex.pay.core.widgets.banks.BanksByLetterContract
import com.yandex.pay.core.widgets.banks.banksByLetterItemDelegate
import com.yandex.pay.core.widgets.banks.banksByLetterShimmerDelegate
import com.yandex.pay.core.widgets.banks.item.BankItemContract
import com.yandex.pay.core.widgets.recycler.DiffUtilDelegationAdapter

internal class BankListAdapter(
    onBankSelected: (BankItemContract.Item.Id) -> Unit
) : DiffUtilDelegationAdapter<BanksByLetterContract>(
    delegates = arrayOf(
        banksByLetterItemDelegate(onBankSelected),
        banksByLetterShimmerDelegate(),
    ),
    diffCallback = DiffAdapterCallback()
) {

    private class DiffAdapterCallback : DiffUtil.ItemCallback<BanksByLetterContract>() {

        override fun areItemsTheSame(
            oldItem: BanksByLetterContract,
            newItem: BanksByLetterContract
        ): Boolean = if (oldItem is BanksByLetterContract.Item && newItem is BanksByLetterContract.Item) {
            // Groups match by title letter, so a group keeping its letter is updated in place
            // rather than removed and reinserted; an Item never matches a Shimmer.
            oldItem.titleLetter == newItem.titleLetter
        } else {
            // Any two shimmers count as the same item, so placeholders stay in place between
            // updates.
            oldItem is BanksByLetterContract.Shimmer
                    && newItem is BanksByLetterContract.Shimmer
        }

        override fun areContentsTheSame(
            oldItem: BanksByLetterContract,
            newItem: BanksByLetterContract
        ): Boolean = if (oldItem is BanksByLetterContract.Item && newItem is BanksByLetterContract.Item) {
            // Contents compare the banks themselves, so a group is redrawn whenever its banks change.
            oldItem.banksList == newItem.banksList
        } else {
            oldItem is BanksByLetterContract.Shimmer
                    && newItem is BanksByLetterContract.Shimmer
        }
    }
}
