/*
 * Gson-mapped DTO for a dish's option set, turned into the domain DishOptions by transform. Null
 * text, image and lists fall back to empty values, and the option type decides which JSON field
 * supplies the option ids.
 */
package ru.welnonix.data.network.model.menu

import com.google.gson.annotations.SerializedName

import app.network.util.DomainConvertible

import ru.welnonix.data.network.model.common.JsonImage
import ru.welnonix.domain.model.menu.DishOptionType
import ru.welnonix.domain.model.menu.DishOptions

import images.ImageNameFormatter

data class JsonDishOptions(

    @SerializedName("options")
    val options: Int? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("image")
    val image: JsonImage? = null,

    @SerializedName("dish_ids")
    val dishIds: List<Long>? = null,

    @SerializedName("taste_ids")
    val tasteIds: List<JsonDishTaste>? = null,

    @SerializedName("size_ids")
    val sizeIds: List<JsonDishSize>? = null,

    @SerializedName("dishes")
    val dishes: List<JsonDishOptionIds>? = null,
) : DomainConvertible {
    /**
     * The type is resolved first because it picks the id source below; tastes and sizes each map
     * through their own transform.
     */
    override fun transform() =
        DishOptionType.getById(options).let { type ->
            DishOptions(
                type = type,
                title = title.orEmpty(),
                imageUrl = ImageNameFormatter.format(image?.name),
                tastes = tasteIds?.map { it.transform() } ?: emptyList(),
                sizes = sizeIds?.map { it.transform() } ?: emptyList(),
                dishOptionIds = when (type) {
                    // DISH_CHILD and COMBO read plain dish_ids, wrapping each as a
                    // JsonDishOptionIds with only dishId set, so dish_ids [5, 7] gives two
                    // entries; other types use dishes.
                    DishOptionType.DISH_CHILD, DishOptionType.COMBO -> {
                        dishIds?.map {
                            JsonDishOptionIds(
                                dishId = it
                            )
                        } ?: emptyList()
                    }
                    else -> dishes
                }.let { jsonDishes -> jsonDishes?.map { it.transform() } ?: emptyList() }
            )
        }
}
