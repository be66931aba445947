/*
 * Builds the list delegate that inflates a bank row with view binding and claims only Item
 * entries. On each bind it fills the title, subtitle and logo from the current item. A tap on the
 * row passes that item's id to the caller's handler.
 */
package com.yandex.pay.core.widgets.banks.item

import android.view.LayoutInflater
import android.view.View
import com.yandex.pay.core.design.R as DR
import com.yandex.pay.core.design.extensions.loadImage
import com.yandex.pay.core.widgets.databinding.YpayItemBankDelegateBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

internal fun bankItemDelegate(
    cardSelectionHandler: (BankItemContract.Item.Id) -> Unit,
): AdapterDelegate<List<BankItemContract>> = adapterDelegateViewBinding<BankItemContract.Item, BankItemContract, YpayItemBankDelegateBinding>(
    viewBinding = { layoutInflater, root -> YpayItemBankDelegateBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ -> item is BankItemContract.Item },
    block = {
        // Fills the views from the current item on every bind
        bind {
            // The listener is set again on each bind, so a tap on a reused view reports the id of
            // the item bound last.
            binding.ypayItemBankContainerRoot.setOnClickListener {
                cardSelectionHandler(item.bankMemberId)
            }
            // The subtitle shows only when subscription is not available for the bank.
            binding.ypayItemBankSubtitle.visibility =
                if (!item.isSubscribeAvailable) View.VISIBLE else View.GONE
            binding.ypayItemBankTitle.text = item.bankName
            // With no logo URL, the gray circle drawable is loaded in its place.
            binding.ypayItemBankLogo.also { bankLogo ->
                bankLogo.loadImage(item.logoUrl ?: DR.drawable.ypay_ic_bank_gray_circle)
            }
        }
    },
    layoutInflater = { parent -> LayoutInflater.from(parent.context) },
)
