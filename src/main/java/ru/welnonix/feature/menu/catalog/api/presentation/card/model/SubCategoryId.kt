/*
 * Identifies a subcategory by its own id and its parent's id, and makes the pair Parcelable.
 * writeToParcel writes categoryId and then parentId, and CREATOR reads them back in that same
 * order. Changing the order on only one side would swap the two fields. Equality and the hash use
 * both values.
 */
package ru.welnonix.feature.menu.catalog.api.presentation.card.model

import android.os.Parcel
import android.os.Parcelable

class SubCategoryId(
    // Id подкатегории
    val categoryId: Long,
    // Id родительской категории
    val parentId: Long,
) : MenuCardCategoryId(categoryId) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubCategoryId> =
            object : Parcelable.Creator<SubCategoryId> {
                override fun createFromParcel(source: Parcel): SubCategoryId =
                    SubCategoryId(
                        categoryId = source.readLong(),
                        parentId = source.readLong(),
                    )

                override fun newArray(size: Int): Array<SubCategoryId?> = arrayOfNulls(size)
            }
    }

    /**
     * Returns the subcategory's own id, never parentId. The base id field holds the same value.
     */
    override fun getId(): Long = categoryId

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubCategoryId) return false
        // A CategoryId with the same id is never equal to this, because the type check above fails
        // first.
        if (categoryId != other.categoryId) return false
        if (parentId != other.parentId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = categoryId.hashCode()
        // For example, categoryId 5 and parentId 2 give 31 * 5 + 2 = 157, since a small
        // non-negative Long hashes to its own value.
        result = 31 * result + parentId.hashCode()
        return result
    }

    override fun toString(): String = "SubCategoryId(id=${categoryId}, parentId=$parentId)"

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeLong(categoryId)
        dest.writeLong(parentId)
    }
}
