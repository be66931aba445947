/*
 * Holds one order detail row: icon and title resources, a value text, and optional labelled
 * address parts.
 */
package ru.welnonix.feature.order.detail

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class OrderInfoItemModel (
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    val value: String,
    val addressParts: List<Pair<String, String>> = emptyList(),
)
