/*
 * A combo entry that stores its image as a hash. It builds the full URL through ImageNameFormatter
 * on every read of imageFullUrl rather than caching it.
 */
package ru.welnonix.domain.model.menu.v1

import images.ImageNameFormatter

class ImageHashComboInDishV1(
    id: Long,
    code: Long,
    disableCode: Boolean,
    instruction: String,
    val imageHash: String
) :
    ComboInDishV1(id, code, disableCode, instruction) {
    override val imageFullUrl: String get() = ImageNameFormatter.fullUrl(imageHash)

    /**
     * Equal only to the exact same class with equal base fields and the same hash. hashCode mixes
     * the hash into the base hash the same way.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != ImageHashComboInDishV1::class.java) return false
        if (!super.equals(other)) return false

        other as ImageHashComboInDishV1

        if (imageHash != other.imageHash) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + imageHash.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageHashComboInDishV1(imageHash='$imageHash') ${super.toString()}"
    }
}
