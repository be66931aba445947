/*
 * A combo entry whose image URL is supplied ready-made, and imageFullUrl returns it unchanged.
 */
package ru.welnonix.domain.model.menu.v1

class ImageUrlComboInDishV1(
    id: Long,
    code: Long,
    disableCode: Boolean,
    instruction: String,
    private val imageUrl: String
) :
    ComboInDishV1(id, code, disableCode, instruction) {
    override val imageFullUrl: String get() = imageUrl

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check means this never equals an image-hash combo, even when their base
        // fields and URLs match.
        if (other?.javaClass != ImageUrlComboInDishV1::class.java) return false
        if (!super.equals(other)) return false

        other as ImageUrlComboInDishV1

        if (imageUrl != other.imageUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + imageUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageUrlComboInDishV1(imageUrl='$imageUrl') ${super.toString()}"
    }
}
