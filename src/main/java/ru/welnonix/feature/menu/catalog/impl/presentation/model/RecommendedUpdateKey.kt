/*
 * A key for the recommended update item. Identity comes from the class alone, so instances built
 * with any text are equal, hash the same and can replace RECOMMENDED_UPDATE in collections.
 * Parceling writes the int 1 and nothing else, and CREATOR is built by ParcelableCreatorFactory.
 */
package ru.welnonix.feature.menu.catalog.impl.presentation.model

import android.os.Parcel
import android.os.Parcelable

import parcel.ParcelableCreatorFactory

internal class RecommendedUpdateKey(
    key: String,
) : MenuItemKey(key) {
    override fun toString() = "RecommendedUpdateKey"

    override fun equals(other: Any?) =
        this === other || (other is RecommendedUpdateKey)

    override fun hashCode() = -938871333 //just static hashcode

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(1)
    }

    companion object {
        val RECOMMENDED_UPDATE = RecommendedUpdateKey("update recommended")

        @JvmField
        val CREATOR: Parcelable.Creator<RecommendedUpdateKey> = ParcelableCreatorFactory(28)
    }
}
