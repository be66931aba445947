/*
 * A menu item key that carries no state: every CategoriesKey equals every other one and all of
 * them hash to one constant, so CATEGORIES and any CategoriesKey built with other text count as
 * the same key. Parceling writes only the int 1, not the key text.
 */
package ru.welnonix.feature.menu.catalog.impl.presentation.model

import android.os.Parcel
import android.os.Parcelable

import parcel.ParcelableCreatorFactory

internal class CategoriesKey(
    key: String,
) : MenuItemKey(key) {
    override fun toString() = "CategoriesKey"

    override fun equals(other: Any?) =
        this === other || (other is CategoriesKey)

    override fun hashCode() = 1561423235 //just static hashcode

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(1)
    }

    companion object {
        val CATEGORIES = CategoriesKey("categories")

        @JvmField
        val CREATOR: Parcelable.Creator<CategoriesKey> = ParcelableCreatorFactory(18)
    }
}
