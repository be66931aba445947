/*
 * Turns a parsed catalog JSON dish into a model with non-null core fields: a missing id or code
 * becomes 0 and missing text becomes an empty string.
 */
package ru.welnonix.domain.model.menu.v1

import ru.welnonix.data.network.model.menu.catalog_v1.JsonDishV1

/**
 * optionType is filled from the JSON options field.
 */
data class CatalogV1Dish (
    val id: Long,
    val name: String,
    val imageName: String,
    val description: String,
    val modifierId: Long? = null,
    val combo: ImageHashComboInDishV1? = null,
    val maxCount: Int = 100,
    val isRecommendation: Boolean = false,
    val optionType: Int,
    val code: Long,
    val sizeName: String,
    val weight: String,
    val unitValue: String
) {
    companion object {
        /**
         * modifierId and combo stay null when absent; maxCount and isRecommendation are always
         * passed, so the defaults 100 and false never apply here.
         */
        fun mapFromJson(jsonDishV1: JsonDishV1) =
            CatalogV1Dish(
                jsonDishV1.id ?: 0,
                jsonDishV1.name ?: "",
                jsonDishV1.image?.name ?: "",
                jsonDishV1.description ?: "",
                jsonDishV1.modifierId,
                jsonDishV1.combo?.transform(),
                jsonDishV1.maxCount,
                jsonDishV1.isRecommendation,
                jsonDishV1.options,
                jsonDishV1.code ?: 0,
                jsonDishV1.sizeName ?: "",
                jsonDishV1.weight ?: "",
                jsonDishV1.unitValue ?: ""
            )
    }
}
