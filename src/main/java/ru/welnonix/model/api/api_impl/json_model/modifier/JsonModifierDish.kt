/*
 * Holds one dish inside a modifier group, either filled by Gson from the API keys or copied from
 * an IModifier by the second constructor. The nullable mType backs the non-null type property,
 * which reads 0 when the key was absent.
 */
package ru.welnonix.model.api.api_impl.json_model.modifier

import com.google.gson.annotations.SerializedName
import ru.welnonix.model.api.api_interface.ImageSizeType
import ru.welnonix.model.api.api_interface.modifier.IModifier

// Самый вложенный кленд для JsonModifier
class JsonModifierDish {
    @SerializedName("group_id")
    var groupId: Long? = null

    @SerializedName("type")
    private var mType: Int? = null

    @SerializedName("id")
    var id: Long? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("price")
    var price: Long? = null
    @SerializedName("max_count")
    var maxCount = 0
    @SerializedName("count")
    var count = 0
    @SerializedName("image")
    var image: String? = null
    @SerializedName("image_128")
    var imageSmall: String? = null
    @SerializedName("image_256")
    var imageMiddle: String? = null
    @SerializedName("image_512")
    var imageLarge: String? = null

    var type: Int
        get() {
            if (mType != null) {
                return mType!!
            }
            return 0
        }
        set(value) {
            mType = value
        }

    constructor() {}
    /**
     * groupId and type are not copied here, so they stay null and 0.
     */
    constructor(modifier: IModifier) {
        // Expects the modifier's id value to be a Long; any other type throws ClassCastException
        // here.
        id = modifier.id.value as Long
        name = modifier.name
        price = modifier.price.actualPriceAsLong

        maxCount = modifier.maxCount
        count = modifier.count

        image = modifier.imageUrl
        // Each size comes from its own getImageUrl call, while image takes the modifier's default
        // imageUrl.
        imageSmall = modifier.getImageUrl(ImageSizeType.SMALL_SIZE)
        imageMiddle = modifier.getImageUrl(ImageSizeType.MEDIUM_SIZE)
        imageLarge = modifier.getImageUrl(ImageSizeType.LARGE_SIZE)
    }
}
