/*
 * Converts menu data between API or catalog models, Room entities and domain objects. Availability
 * prices and catalog dishes become entity lists for storage. The category tree is flattened
 * depth-first into category rows plus category-to-dish link rows, each row tagged with a place
 * counter and its parent id. In the other direction, stored dish, category and promo entities
 * become domain objects, with some nullable fields replaced by empty strings or a zero price.
 */
package ru.welnonix.data.room_db.mapper

import images.ImageNameFormatter
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.RestaurantTimetableModel
import ru.welnonix.data.room_db.entity.persistent.dish_catalog.CategoryToDishEntity
import ru.welnonix.data.room_db.entity.bk_menu.DishAvailabilityEntity
import ru.welnonix.data.room_db.entity.bk_menu.DishCategoryEntity
import ru.welnonix.data.room_db.entity.bk_menu.DishEntity
import ru.welnonix.data.room_db.entity.bk_menu.PromoEntity
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.loyalty.IPromo
import ru.welnonix.domain.model.loyalty.Promo
import ru.welnonix.domain.model.menu.DishOptionType
import ru.welnonix.domain.model.menu.GeneralDish
import ru.welnonix.domain.model.menu.GeneralDishCategory
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.model.api.api_interface.IDishAvailability
import ru.welnonix.domain.model.menu.IDishCategory
import ru.welnonix.domain.model.menu.v1.CatalogV3Dish
import ru.welnonix.domain.model.menu.v1.IDishCategoryV1
import ru.welnonix.domain.model.menu.v1.ImageHashComboInDishV1

object DbDishesMapper {

    @JvmStatic
    fun getDishesAvailabilityEntities(availability: IDishAvailability): List<DishAvailabilityEntity> = mutableListOf<DishAvailabilityEntity>().apply {
        availability.dishesPrice!!.forEach { (dishId, price) ->
            add(DishAvailabilityEntity(dishId, price, false))
        }
        availability.restrictedDishesPrice!!.forEach { (dishId, price) ->
            add(DishAvailabilityEntity(dishId, price, true))
        }
    }

    /**
     * Produces one entity per catalog dish, in input order; the code is stored as a string and
     * both ids are wrapped in LongId.
     */
    fun getDishEntities(dishes: List<CatalogV3Dish>): List<DishEntity> = mutableListOf<DishEntity>().apply {
        dishes.forEach { dish ->
            add(
                DishEntity(
                    LongId(dish.id),
                    dish.imageName,
                    dish.code.toString(),
                    dish.name,
                    dish.description,
                    dish.maxCount,
                    LongId(dish.modifierId),
                    dish.isRecommendation,
                    dish.optionType,
                    dish.combo,
                    dish.sizeName,
                    dish.weight,
                    dish.unitValue,
                    dish.tasteCount
                )
            )
        }
    }

    /**
     * Starts at place 0, with parent id -1 marking top-level categories.
     */
    fun getCategoryEntities(categories: List<IDishCategoryV1>) = prepareCategoriesRecursively(categories, 0, -1L)

    // Flattens the category tree into category entities and category-to-dish links
    private fun prepareCategoriesRecursively(
        categories: List<IDishCategoryV1>,
        place: Int,
        parentId: Long
    ): CategoriesWithDishesDto {
        // Each sibling takes the current counter, its children start one higher, and the next
        // sibling takes that same next value. For roots A and B, where A has children C and D, the
        // places are A=0, C=1, D=2, B=1, so a child's places never advance its parent's sibling
        // counter.
        var currentPlace = place
        return categories
            .map { category ->
                val nextPlace = currentPlace + 1
                // The category's own entity leads its result, followed by all its descendants,
                // giving pre-order output.
                val categoryEntity = getCategoryEntity(category, currentPlace, parentId)

                var linksFromChildren = listOf<CategoryToDishEntity>()
                var categoriesFromChildren = listOf(categoryEntity)

                // Links this category only to the goods it directly includes; descendants' links
                // come from the recursive call.
                category
                    .includedGoodsIds
                    .map { CategoryToDishEntity(category.id, it.id.toLong()) }
                    .let { links -> linksFromChildren = links.toMutableList() }

                // Recurses with this category's id as the parent; an empty subcategory list
                // returns an empty result, so a leaf adds nothing.
                prepareCategoriesRecursively(category.subCategories, nextPlace, category.id).let {
                    categoriesFromChildren = categoriesFromChildren.toMutableList().let { mutable -> mutable.apply { addAll(it.categories) } }
                    linksFromChildren = linksFromChildren.toMutableList().let { mutable -> mutable.apply { addAll(it.categoriesToDishes) } }
                }
                currentPlace = nextPlace

                CategoriesWithDishesDto(categoriesFromChildren, linksFromChildren)
            }
            .reduceOrNull { acc, categoriesWithDishesDto ->
                val list = acc.categories.toMutableList()
                val links = acc.categoriesToDishes.toMutableList()

                // Sibling results are concatenated in order, keeping pre-order. An empty input
                // makes reduceOrNull return null, which falls back to empty lists.
                list.addAll(categoriesWithDishesDto.categories)
                links.addAll(categoriesWithDishesDto.categoriesToDishes)

                CategoriesWithDishesDto(list, links)
            }
            ?: CategoriesWithDishesDto(emptyList(), emptyList())
    }

    /**
     * Colour is always null, clickable true and mandatory false here; place and parent come from
     * the recursive caller.
     */
    private fun getCategoryEntity(
        category: IDishCategoryV1,
        place: Int,
        parentId: Long
    ) = DishCategoryEntity(
        category.id,
        parentId,
        category.categoryTitle,
        null,
        category.categoryImageUrl,
        true,
        place,
        false,
        category.showAll,
        category.timetableFromCatalog
    )

    fun getDish(
        entity: DishEntity,
        category: IDishCategory?
    ): IDish {
        // A combo is rebuilt only when the entity stores one. Its code, disableCode, instruction
        // and imageHash must then be non-null, or the `!!` throws.
        val comboInDishJsonObject = entity.run { comboInDish }
        var imageHashComboInDishV1: ImageHashComboInDishV1? = null

        if (comboInDishJsonObject != null) {
            imageHashComboInDishV1 = ImageHashComboInDishV1(
                comboInDishJsonObject.dishId,
                comboInDishJsonObject.code!!,
                comboInDishJsonObject.disableCode!!,
                comboInDishJsonObject.instruction!!,
                comboInDishJsonObject.imageHash!!
            )
        }
        // A missing price becomes GeneralPrice(0) and is used for both price and total.
        // Restriction is always false, and modifier data, size, taste and nested groups are left
        // null.
        return GeneralDish(
            LongId(entity.id),
            localId = null,
            _newPublicId = null,
            imageUrl = ImageNameFormatter.format(entity.imageName ?: ""),
            price = entity.price ?: GeneralPrice(0L),
            totalPriceInternal = entity.price ?: GeneralPrice(0L),
            dishCategory = category,
            name = entity.name ?: "",
            description = entity.description ?: "",
            maxCount = entity.maxCount,
            modifierId = entity.modificationId,
            modifierData = null,
            code = entity.code,
            optionType = DishOptionType.getById(entity.option),
            comboInDish = imageHashComboInDishV1,
            _sizeName = entity.sizeName,
            weight = entity.weight,
            unitValue = entity.unitValue,
            tasteCount = entity.tasteCount,
            isRecommendedForCart = entity.recommendedForCart,
            isRestricted = false,
            sourceType = null,
            size = null,
            taste = null,
            nestedCommodityGroups = null
        )
    }

    /**
     * Returns an empty list for empty input; otherwise returns one category per entity, in the
     * same order.
     */
    fun getDishesCategories(entities: List<DishCategoryEntity>): List<IDishCategory> = if (entities.isEmpty()) {
        listOf()
    } else entities.map {
        getDishesCategory(it)
    }

    fun getDishesCategory(categoryEntity: DishCategoryEntity): IDishCategory = GeneralDishCategory().apply {
        id = categoryEntity.id
        categoryTitle = categoryEntity.title ?: ""
        isClickable = categoryEntity.clickable
        categoryColor = categoryEntity.color ?: ""
        isMandatory = categoryEntity.mandatory
        categoryImageUrl = categoryEntity.imageUrl
        showAll = categoryEntity.showAll
        // The category timetable is parsed from timetableJson, while restaurantTimetable is parsed
        // from the subtitle column.
        timetable = RestaurantTimetableModel.parseListOfObjects(categoryEntity.timetableJson)
        restaurantTimetable = RestaurantTimetableModel.parseListOfObjects(categoryEntity.subtitle)
    }

    /**
     * Returns an empty list for empty input; otherwise returns one promo per entity, in order.
     */
    fun getPromos(promoEntities: List<PromoEntity>): List<IPromo> = if (promoEntities.isEmpty()) {
        listOf()
    } else promoEntities.map {
        getPromo(it)
    }

    /**
     * Only imageUrl gets a fallback: null becomes an empty string.
     */
    private fun getPromo(dbModel: PromoEntity) = Promo(
        dbModel.id,
        dbModel.name,
        dbModel.description,
        dbModel.period,
        dbModel.imageUrl ?: "",
        dbModel.includedRestaurantIds,
        dbModel.excludedRestaurantIds
    )

    /**
     * Holds the flattening result: categories in pre-order, together with every category-to-dish
     * link gathered from the same subtree.
     */
    data class CategoriesWithDishesDto(
        val categories: List<DishCategoryEntity>,
        val categoriesToDishes: List<CategoryToDishEntity>
    )
}
