/*
 * A loyalty informer menu key whose equals accepts any instance of the type, so the constructor
 * text plays no part in comparison or hashing. Only the int 1 reaches the parcel, and the
 * companion holds the shared LOYALTY_INFORMER instance.
 */
package ru.welnonix.feature.menu.catalog.impl.presentation.model

import android.os.Parcel
import android.os.Parcelable

import parcel.ParcelableCreatorFactory

internal class LoyaltyInformerKey(
    key: String
) : MenuItemKey(key) {

    override fun toString() = "LoyaltyInformerKey"

    override fun equals(other: Any?) =
        this === other || (other is LoyaltyInformerKey)

    override fun hashCode() = 1326861731 //just static hashcode

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyInformerKey> = ParcelableCreatorFactory(21)
        val LOYALTY_INFORMER = LoyaltyInformerKey("LoyaltyInformer")
    }
}
