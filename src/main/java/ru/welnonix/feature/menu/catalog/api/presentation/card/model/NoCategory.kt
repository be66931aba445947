/*
 * Marks a card that opens no category. Every NoCategory is equal to every other and has one fixed
 * hash. Parceling writes only an Int marker, and reading it back always yields NONE, so any other
 * id is lost.
 */
package ru.welnonix.feature.menu.catalog.api.presentation.card.model

import android.os.Parcel
import android.os.Parcelable

//Категории, для открытия которой предназначена карточка нет
class NoCategory(
    id: Long,
) : MenuCardCategoryId(id) {
    companion object {
        @JvmField
        val NONE = NoCategory(-1L)

        @JvmField
        val CREATOR: Parcelable.Creator<NoCategory> =
            object : Parcelable.Creator<NoCategory> {
                override fun createFromParcel(source: Parcel): NoCategory {
                    // The marker is read only to move the parcel position past what writeToParcel
                    // wrote, and its value is ignored.
                    source.readInt()
                    return NONE
                }

                override fun newArray(size: Int): Array<NoCategory?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoCategory) return false
        return true
    }

    /**
     * This hash is a fixed constant, which stays consistent with equals treating all instances as
     * equal.
     */
    override fun hashCode(): Int = 1059053335

    override fun toString(): String = "NoCategory"

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(1)
    }
}
