/*
 * A debug menu key whose equality depends only on type, so DebugKey("x") equals DEBUG. Parceling
 * writes a single marker int, and restoring goes through the creator built by
 * ParcelableCreatorFactory.
 */
package ru.welnonix.feature.menu.catalog.impl.presentation.model

import android.os.Parcel
import android.os.Parcelable

import parcel.ParcelableCreatorFactory

internal class DebugKey(
    key: String,
) : MenuItemKey(key) {
    override fun toString() = "DebugKey"

    override fun equals(other: Any?) =
        this === other || (other is DebugKey)

    override fun hashCode() = 1958063148 //just static hashcode

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(1)
    }

    companion object {
        val DEBUG = DebugKey("debug")

        @JvmField
        val CREATOR: Parcelable.Creator<DebugKey> = ParcelableCreatorFactory(19)
    }
}
