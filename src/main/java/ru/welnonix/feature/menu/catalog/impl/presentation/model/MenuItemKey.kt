/*
 * The sealed parent of every menu item key, each of them Parcelable with a string key.
 */
package ru.welnonix.feature.menu.catalog.impl.presentation.model

import android.os.Parcelable

sealed class MenuItemKey(
    open val key: String,
) : Parcelable
