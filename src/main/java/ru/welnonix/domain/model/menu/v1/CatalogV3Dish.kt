package ru.welnonix.domain.model.menu.v1

import ru.welnonix.data.network.model.menu.catalog_v1.JsonDishV3

/**
 * The maxCount default of 100 applies only to direct construction, because mapFromJson always
 * passes the JSON value.
 */
data class CatalogV3Dish(
    // Общие данные
    // Идентификатор блюда
    val id: Long,

    // Имя блюда
    val name: String,

    // Имя изображения блюда
    val imageName: String,

    // Описание блюда
    val description: String,

    // Идентификатор модификатора
    val modifierId: Long? = null,

    // Данные о комбо (если блюдо является комбо)
    val combo: ImageHashComboInDishV1? = null,

    // Максимальное кол-во, доступное для заказа
    val maxCount: Int = 100,

    // Признак рекомендуемого товара
    val isRecommendation: Boolean = false,

    // Тип опций блюда
    val optionType: Int,

    // Код
    val code: Long,

    // Название размера
    val sizeName: String,

    // Вес
    val weight: String,

    // Единица измерения
    val unitValue: String,

    // Количество вкусов
    val tasteCount: Int?
) {
    companion object {
        /**
         * Missing id and code become 0 and missing text fields become empty strings, while
         * modifierId, combo and tasteCount stay null when absent.
         */
        fun mapFromJson(jsonDishV3: JsonDishV3) = CatalogV3Dish(
            id = jsonDishV3.id ?: 0L,
            name = jsonDishV3.name ?: "",
            imageName = jsonDishV3.image?.name ?: "",
            description = jsonDishV3.description ?: "",
            modifierId = jsonDishV3.modifierId,
            combo = jsonDishV3.combo?.transform(),
            maxCount = jsonDishV3.maxCount,
            isRecommendation = jsonDishV3.isRecommendation,
            optionType = jsonDishV3.options,
            code = jsonDishV3.code ?: 0,
            sizeName = jsonDishV3.sizeName ?: "",
            weight = jsonDishV3.weight ?: "",
            unitValue = jsonDishV3.unitValue ?: "",
            tasteCount = jsonDishV3.tasteCount
        )
    }
}
