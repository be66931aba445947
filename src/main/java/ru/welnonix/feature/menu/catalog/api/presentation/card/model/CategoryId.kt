/*
 * Identifies a top-level category for a menu card by one Long and makes it Parcelable.
 * writeToParcel writes that Long, and CREATOR reads it back. Equality and the hash use only the
 * id.
 */
package ru.welnonix.feature.menu.catalog.api.presentation.card.model

import android.os.Parcel
import android.os.Parcelable

class CategoryId(
    // Id категории
    val categoryId: Long,
) : MenuCardCategoryId(categoryId) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryId> =
            object : Parcelable.Creator<CategoryId> {
                override fun createFromParcel(source: Parcel): CategoryId = CategoryId(source.readLong())

                override fun newArray(size: Int): Array<CategoryId?> = arrayOfNulls(size)
            }
    }

    /**
     * Returns the same value as the base id field, because the constructor passes categoryId up as
     * id.
     */
    override fun getId(): Long = categoryId

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A SubCategoryId with the same id is never equal to this, because the type check fails
        // first.
        if (other !is CategoryId) return false
        return (categoryId == other.categoryId)
    }

    override fun hashCode(): Int = categoryId.hashCode()

    override fun toString(): String = "CategoryId(id=${categoryId})"

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeLong(categoryId)
    }
}
