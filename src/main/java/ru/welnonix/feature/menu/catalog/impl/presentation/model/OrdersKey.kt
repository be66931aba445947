/*
 * An orders menu key that behaves as one value: any OrdersKey equals ORDERS and shares its
 * constant hash. The parcel gets only one int, and the creator is supplied by
 * ParcelableCreatorFactory.
 */
package ru.welnonix.feature.menu.catalog.impl.presentation.model

import android.os.Parcel
import android.os.Parcelable

import parcel.ParcelableCreatorFactory

internal class OrdersKey(
    key: String,
) : MenuItemKey(key) {
    override fun toString() = "OrdersKey"

    override fun equals(other: Any?) =
        this === other || (other is OrdersKey)

    override fun hashCode() = 378249242 //just static hashcode

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(1)
    }

    companion object {
        val ORDERS = OrdersKey("orders")

        @JvmField
        val CREATOR: Parcelable.Creator<OrdersKey> = ParcelableCreatorFactory(27)
    }
}
