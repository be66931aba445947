/*
 * Supplies the bank list adapter, which draws rows through bankItemDelegate, sends taps to
 * onBankSelected and uses a diff callback to decide how list updates are applied.
 */
package com.yandex.pay.core.widgets.banks.adapter

import androidx.recyclerview.widget.DiffUtil
import com.yandex.pay.core.widgets.banks.item.BankItemContract
import com.yandex.pay.core.widgets.banks.item.bankItemDelegate
import com.yandex.pay.core.widgets.recycler.DiffUtilDelegationAdapter

internal class BankItemAdapter(
    onBankSelected: (BankItemContract.Item.Id) -> Unit,
) : DiffUtilDelegationAdapter<BankItemContract>(
    bankItemDelegate(onBankSelected),
    diffCallback = BankItemDiffUtil(),
) {

    private class BankItemDiffUtil : DiffUtil.ItemCallback<BankItemContract>() {
        /**
         * Any two Item values count as the same entry, whatever their ids.
         */
        override fun areItemsTheSame(oldItem: BankItemContract, newItem: BankItemContract): Boolean {
            return oldItem is BankItemContract.Item && newItem is BankItemContract.Item
        }

        /**
         * Only bankMemberId is compared, so a row whose name, logo or flag changes under the same
         * id is not redrawn.
         */
        override fun areContentsTheSame(oldItem: BankItemContract, newItem: BankItemContract): Boolean {
            val oldId = (oldItem as? BankItemContract.Item)?.bankMemberId
            val newId = (newItem as? BankItemContract.Item)?.bankMemberId

            return oldId == newId
        }
    }
}
