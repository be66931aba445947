/*
 * A key for the main blocks menu item. Any two MainBlocksKey instances are equal and share one
 * hash. Parceling writes only the int 1, so the "blocks" text of MAIN_BLOCKS is never written to
 * the parcel.
 */
package ru.welnonix.feature.menu.catalog.impl.presentation.model

import android.os.Parcel
import android.os.Parcelable

import parcel.ParcelableCreatorFactory

internal class MainBlocksKey(
    key: String,
) : MenuItemKey(key) {
    override fun toString() = "MainBlocksKey"

    override fun equals(other: Any?) =
        this === other || (other is MainBlocksKey)

    override fun hashCode() = -1865535456 //just static hashcode

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(1)
    }

    companion object {
        val MAIN_BLOCKS = MainBlocksKey("blocks")

        @JvmField
        val CREATOR: Parcelable.Creator<MainBlocksKey> = ParcelableCreatorFactory(23)
    }
}
