/*
 * Builds the RecyclerView adapter delegates for the billing contact list, one for each
 * BillingContactAdapterContract item kind: header, contact, add button, list loader and
 * add-contact loader. Each delegate inflates its own view binding with attachToRoot false, so the
 * RecyclerView attaches the view itself. Only the contact and add delegates pass user actions
 * back, through callbacks held on the item. The header and both loaders are static layouts with
 * nothing to bind.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist.adapter

import android.os.Build
import android.widget.Button
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.base.databinding.YpayItemContactListScreenAddBinding
import com.yandex.pay.base.databinding.YpayItemContactListScreenAddLoaderBinding
import com.yandex.pay.base.databinding.YpayItemContactListScreenContactBinding
import com.yandex.pay.base.databinding.YpayItemContactListScreenHeaderBinding
import com.yandex.pay.base.databinding.YpayItemContactListScreenLoaderBinding
import com.yandex.pay.base.presentation.views.contact.ContactListItemView
import com.yandex.pay.base.utils.setAccessibilityNodeClass
import com.yandex.pay.base.utils.setAccessibilityNodeClassInfo

internal fun headerItemAdapterDelegate() =
    adapterDelegateViewBinding<BillingContactAdapterContract.HeaderItem, BillingContactAdapterContract, YpayItemContactListScreenHeaderBinding>(
        { layoutInflater, root ->
            YpayItemContactListScreenHeaderBinding.inflate(layoutInflater, root, false)
                .also {
                    // isAccessibilityHeading exists only from API 28, so on older devices the
                    // header is not announced as a heading.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        it.root.isAccessibilityHeading = true
                    }
                }
        },
    ) { }

internal fun contactItemAdapterDelegate() =
    adapterDelegateViewBinding<BillingContactAdapterContract.ContactItem, BillingContactAdapterContract, YpayItemContactListScreenContactBinding>(
        { layoutInflater, root -> YpayItemContactListScreenContactBinding.inflate(layoutInflater, root, false) },
    ) {
        // Runs on every bind, so a recycled row gets new state and new listeners for its current
        // contact.
        bind {
            // Accessory follows isSelected and the edit state follows isMutable; for example, a
            // selected contact that is not mutable shows Selected with Locked.
            binding.root.update(
                ContactListItemView.ContactState(
                    item.billingContact,
                    if (item.billingContact.isSelected)
                        ContactListItemView.AccessoryType.Selected
                    else
                        ContactListItemView.AccessoryType.Unselected,
                    if (item.isMutable) {
                        ContactListItemView.ContactEditState.Mutable
                    } else {
                        ContactListItemView.ContactEditState.Locked
                    },
                ),
            )
            binding.root.setOnClickListener {
                item.onClick(item.billingContact)
            }
            // Editing is only offered for mutable contacts
            binding.root.setOnEditClick {
                // Guards the callback itself, so an edit tap on a Locked row does nothing even if
                // the view still reports it.
                if (item.isMutable) {
                    item.onEditClick(item.billingContact)
                }
            }
            // Screen readers announce the row as a button and read out whether the contact is
            // selected.
            binding.root.setAccessibilityNodeClassInfo {
                it.className = Button::class.java.name
                it.setSelected(item.billingContact.isSelected)
            }
        }
    }

internal fun addItemAdapterDelegate() =
    adapterDelegateViewBinding<BillingContactAdapterContract.AddItem, BillingContactAdapterContract, YpayItemContactListScreenAddBinding>(
        { layoutInflater, root ->
            YpayItemContactListScreenAddBinding.inflate(layoutInflater, root, false)
        },
    ) {
        // Set once when the view holder is created rather than in a bind block; item is read only
        // when the row is clicked.
        binding.root.setOnClickListener {
            item.onClick()
        }
        binding.root.setAccessibilityNodeClass(Button::class.java)
    }

/**
 * Without a bind block the row only shows its inflated layout.
 */
internal fun loadingItemAdapterDelegate() =
    adapterDelegateViewBinding<BillingContactAdapterContract.LoaderItem, BillingContactAdapterContract, YpayItemContactListScreenLoaderBinding>(
        { layoutInflater, root ->
            YpayItemContactListScreenLoaderBinding.inflate(layoutInflater, root, false)
        },
    ) {}

internal fun loadingAddItemAdapterDelegate() =
    adapterDelegateViewBinding<BillingContactAdapterContract.AddContactLoaderItem, BillingContactAdapterContract, YpayItemContactListScreenAddLoaderBinding>(
        { layoutInflater, root ->
            YpayItemContactListScreenAddLoaderBinding.inflate(layoutInflater, root, false)
        },
    ) {}
