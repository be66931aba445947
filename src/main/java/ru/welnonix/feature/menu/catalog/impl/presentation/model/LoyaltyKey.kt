/*
 * A loyalty menu key compared by type alone, with a fixed hash code, so it stays a stable map or
 * list key whatever string built it. writeToParcel stores just one int, and CREATOR comes from
 * ParcelableCreatorFactory.
 */
package ru.welnonix.feature.menu.catalog.impl.presentation.model

import android.os.Parcel
import android.os.Parcelable

import parcel.ParcelableCreatorFactory

internal class LoyaltyKey(
    key: String,
) : MenuItemKey(key) {
    override fun toString() = "LoyaltyKey"

    override fun equals(other: Any?) =
        this === other || (other is LoyaltyKey)

    override fun hashCode() = -922481319 //just static hashcode

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(1)
    }

    companion object {
        val LOYALTY = LoyaltyKey("loyalty")

        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyKey> = ParcelableCreatorFactory(22)
    }
}
