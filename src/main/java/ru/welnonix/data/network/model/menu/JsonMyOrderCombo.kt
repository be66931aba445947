/*
 * Maps one combo from a my-order response into a GeneralDishCombo. Gson fills the nullable fields,
 * imageMiddle picks between the two image keys, and transform converts each nested
 * JsonMyOrderComboItem and replaces missing values with defaults.
 */
package ru.welnonix.data.network.model.menu

import android.text.TextUtils
import app.network.util.DomainConvertible
import com.google.gson.annotations.SerializedName
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.common.PublicId
import ru.welnonix.domain.model.menu.GeneralDishCombo
import ru.welnonix.model.api.api_impl.GeneralPrice

class JsonMyOrderCombo(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("image_256") private val mImageMiddle: String? = null,
    @SerializedName("price") val price: Long? = null,
    @SerializedName("count") val count: Int? = 0,
    @SerializedName("max_count") val maxCount: Int? = 100,
    @SerializedName("dishes") val goods: List<JsonMyOrderComboItem>? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("rel_dish_id") val parentDishId: Long? = null,
) : DomainConvertible {
    /**
     * Uses image when image_256 is null or empty. For example, image_256 "" with image "a.png"
     * yields "a.png".
     */
    private val imageMiddle get() = if (TextUtils.isEmpty(
            mImageMiddle
        )
    ) image else mImageMiddle

    override fun toString(): String {
        return "JsonMyOrderCombo{" +
                "price=" + price +
                ", count=" + count +
                super.toString() +
                '}'
    }

    /**
     * An explicit null max_count becomes 0 here, not 100. A null rel_dish_id gives PublicId(), and
     * a null dishes list gives an empty list.
     */
    override fun transform() = GeneralDishCombo(
        dishes = goods?.map { it.transform() }.orEmpty(),
        parentDishId = parentDishId?.let { PublicId(it) } ?: PublicId(),
        name = name.orEmpty(),
        id = LongId(id),
        imageUrl = imageMiddle.orEmpty(),
        count = count ?: 0,
        maxCount = maxCount ?: 0,
        code = code,
        comboBasePrice = GeneralPrice(price),
    )
}
