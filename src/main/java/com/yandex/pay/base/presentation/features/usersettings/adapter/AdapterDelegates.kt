/*
 * Builds the adapter delegate that draws UserSettingsItem.ListItem rows through view binding. On
 * each bind, a row click reports the bound item's itemId to the given handler, and three
 * SettingsText values are passed to setSettingsText, which sets each text view's color, visibility
 * and text.
 */
package com.yandex.pay.base.presentation.features.usersettings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.base.databinding.YpayItemUserSettingsListItemBinding
import com.yandex.pay.base.presentation.features.usersettings.UserSettingsItem

internal fun listItemDelegate(
    listItemClickHandler: (String) -> Unit,
): AdapterDelegate<List<UserSettingsItem>> =
    adapterDelegateViewBinding<UserSettingsItem.ListItem, UserSettingsItem, YpayItemUserSettingsListItemBinding>(
        { layoutInflater: LayoutInflater, root: ViewGroup ->
            YpayItemUserSettingsListItemBinding.inflate(
                layoutInflater,
                root,
                false
            )
        }
    ) {
        bind {
            // The listener reads item when clicked, so a recycled row reports the id of the item
            // bound to it now.
            binding.root.setOnClickListener { listItemClickHandler(item.itemId) }
            binding.ypayItemTitle.setSettingsText(item.title)
            binding.ypayItemSubtitle.setSettingsText(item.subtitle)
            binding.ypayItemThirdTitle.setSettingsText(item.thirdTitle)
        }
    }
