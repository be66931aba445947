/*
 * A key for the order widgets item. Equality and hashing ignore the key string:
 * OrderWidgetsKey("a") equals ORDER_WIDGETS, and both hash to one fixed value. writeToParcel emits
 * a single int, and CREATOR comes from the shared factory.
 */
package ru.welnonix.feature.menu.catalog.impl.presentation.model

import android.os.Parcel
import android.os.Parcelable

import parcel.ParcelableCreatorFactory

internal class OrderWidgetsKey(
    key: String,
) : MenuItemKey(key) {
    override fun toString() = "OrderWidgetsKey"

    override fun equals(other: Any?) =
        this === other || (other is OrderWidgetsKey)

    override fun hashCode() = 1100118526 //just static hashcode

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(1)
    }

    companion object {
        val ORDER_WIDGETS = OrderWidgetsKey("order widgets")

        @JvmField
        val CREATOR: Parcelable.Creator<OrderWidgetsKey> = ParcelableCreatorFactory(26)
    }
}
