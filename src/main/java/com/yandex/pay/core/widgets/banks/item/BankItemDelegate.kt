package com.yandex.pay.core.widgets.banks.item

import android.view.LayoutInflater
import android.view.View
import com.yandex.pay.core.design.R as DR
import com.yandex.pay.core.design.extensions.loadImage
import com.yandex.pay.core.widgets.databinding.YpayItemBankDelegateBinding
import F2.b_2

internal fun bankItemDelegate(
    cardSelectionHandler: (BankItemContract.Item.Id) -> Unit,
): b_2<List<BankItemContract>> = G2.b_2<BankItemContract.Item, BankItemContract, YpayItemBankDelegateBinding>(
    { layoutInflater, root -> YpayItemBankDelegateBinding.inflate(layoutInflater, root, false) },
    { item, _, _ -> item is BankItemContract.Item },
    {
        // Fills the views from the current item on every bind
        b {
            // The listener is set again on every bind, so a recycled row does not keep one from an
            // earlier bind.
            binding.ypayItemBankContainerRoot.setOnClickListener {
                cardSelectionHandler(d().bankMemberId)
            }
            // The subtitle shows only when subscription is unavailable. GONE also frees its space
            // in the layout.
            binding.ypayItemBankSubtitle.visibility =
                if (!d().isSubscribeAvailable) View.VISIBLE else View.GONE
            binding.ypayItemBankTitle.text = d().bankName
            // Without a logoUrl, the gray circle drawable is loaded, so the logo view is given an
            // image on every bind.
            binding.ypayItemBankLogo.also { bankLogo ->
                bankLogo.loadImage(d().logoUrl ?: DR.drawable.ypay_ic_bank_gray_circle)
            }
        }
    },
    { parent -> LayoutInflater.from(parent.context) },
)
