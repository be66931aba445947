/*
 * Shows lists of UserSettingsItem through a DiffUtil delegation adapter with one delegate, so only
 * ListItem rows are drawn. The click handler goes straight to that delegate.
 */
package com.yandex.pay.base.presentation.features.usersettings.adapter

import androidx.recyclerview.widget.DiffUtil
import com.yandex.pay.base.presentation.features.usersettings.UserSettingsItem
import com.yandex.pay.core.widgets.recycler.DiffUtilDelegationAdapter

internal class SettingsAdapter(
    listItemClickHandler: (itemId: String) -> Unit,
) : DiffUtilDelegationAdapter<UserSettingsItem>(
    delegates = arrayOf(listItemDelegate(listItemClickHandler)),
    diffCallback = AdapterCallback()
) {
    private class AdapterCallback : DiffUtil.ItemCallback<UserSettingsItem>() {
        override fun areItemsTheSame(
            oldItem: UserSettingsItem,
            newItem: UserSettingsItem,
        ): Boolean {
            // Two items count as the same row only if they have the same class and, for ListItem,
            // an equal itemId. For example, item "a" with a new title still matches "a", so its
            // row is updated in place.
            return when {
                oldItem.javaClass == newItem.javaClass -> {
                    when (oldItem) {
                        is UserSettingsItem.ListItem -> oldItem.itemId == (newItem as? UserSettingsItem.ListItem)?.itemId
                    }
                }

                else -> false
            }
        }

        override fun areContentsTheSame(
            oldItem: UserSettingsItem,
            newItem: UserSettingsItem,
        ): Boolean {
            // Uses the items' equals, so whatever equals compares decides whether a matched row is
            // bound again.
            return oldItem == newItem
        }
    }
}
