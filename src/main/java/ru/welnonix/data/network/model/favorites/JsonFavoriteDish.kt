/*
 * Gson-mapped favourite dish that transform turns into a domain FavoriteDish, giving every absent
 * field a default. The id is wrapped in LongId, the options number is resolved through
 * DishOptionType.getById, and a placeholder GeneralDish is built from the same raw id.
 */
package ru.welnonix.data.network.model.favorites

import images.ImageNameFormatter
import app.network.util.DomainConvertible
import com.google.gson.annotations.SerializedName
import ru.welnonix.data.network.model.common.JsonImage
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.favorites.FavoriteDish
import ru.welnonix.domain.model.menu.DishOptionType
import ru.welnonix.domain.model.menu.GeneralDish
import ru.welnonix.model.api.api_impl.GeneralPrice

data class JsonFavoriteDish(
    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("image")
    val image: JsonImage? = null,

    @SerializedName("price")
    val price: Long? = null,

    @SerializedName("options")
    val options: Int? = null,

    @SerializedName("weight")
    val weight: String? = null,

    @SerializedName("unit_value")
    val unitValue: String? = null,

    @SerializedName("taste_count")
    val tasteCount: Int? = null,

    @SerializedName("date_add")
    val dateAdd: Long? = null,

    @SerializedName("sold_out")
    val soldOut: Boolean? = null,

    @SerializedName("is_only_delivery")
    val isOnlyDelivery: Boolean? = null,

    @SerializedName("is_only_restaurant")
    val isOnlyRestaurant: Boolean? = null

) : DomainConvertible {

    override fun transform(): FavoriteDish {
        // A null id falls back to FavoriteDish.DEFAULT_ID instead of being wrapped as zero.
        val id = id?.let { LongId(it) } ?: FavoriteDish.DEFAULT_ID
        val optionType = DishOptionType.getById(options)
        // Here a missing id becomes 0 directly rather than DEFAULT_ID, so the two ids are built
        // differently when id is null.
        val dish = GeneralDish.empty(this.id ?: 0)
        // A missing sold_out flag counts as sold out (true), while the delivery-only and
        // restaurant-only flags default to false.
        return FavoriteDish(
            _id = id,
            name = name ?: "",
            imageUrl = ImageNameFormatter.format(image?.name),
            price = GeneralPrice(price ?: 0),
            optionType = optionType,
            weight = weight ?: "",
            unitValue = unitValue ?: "",
            tasteCount = tasteCount ?: 0,
            dateAdd = dateAdd ?: 0,
            isSoldOut = soldOut ?: true,
            isOnlyDelivery = isOnlyDelivery ?: false,
            isOnlyRestaurant = isOnlyRestaurant ?: false,
            generalDish = dish
        )
    }
}
