/*
 * Fills gaps in cached favorite dishes with data from a local catalog lookup. invoke looks up each
 * favorite by id through the availability repository. A found dish goes through mergeWith, a
 * missing one passes through unchanged, and the results are collected into one list. mergeWith
 * keeps the favorite's own non-empty values, takes the rest from the found dish, and rebuilds the
 * nested GeneralDish from both.
 */
package ru.welnonix.domain.use_case.favorites.impl

import favorites.MergeFavoriteDishesWithCatalogDishesUseCase2
import io.reactivex.Observable
import io.reactivex.Single
import repository.DishAvailabilityRepository2 as DishAvailabilityRepository
import ru.welnonix.domain.model.favorites.FavoriteDish
import ru.welnonix.domain.model.menu.GeneralDish
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish

/**
 * UseCase объединяет кэшированные данные о любимом блюде с данными из локального каталога.
 * If the dish is absent in the local catalog, the favorite dish is returned unchanged.
 */
class MergeFavoriteDishesWithCatalogDishesUseCase(
    private val dishAvailabilityRepository: DishAvailabilityRepository,
) : MergeFavoriteDishesWithCatalogDishesUseCase2 {

    /**
     * flatMapSingle does not keep input order when lookups finish out of order. An empty input
     * gives an empty list, and a failed lookup fails the whole Single.
     */
    override fun invoke(favoriteDishes: List<FavoriteDish>): Single<List<FavoriteDish>> =
        Observable.fromIterable(favoriteDishes)
            .flatMapSingle { favoriteDish ->
                dishAvailabilityRepository
                    .getLocalAvailableDishByIdMaybe(favoriteDish.id)
                    .map { dish -> favoriteDish.mergeWith(dish) }
                    .toSingle(favoriteDish)
            }
            .toList()

    private fun FavoriteDish.mergeWith(dish: IDish): FavoriteDish {
        // Catalog-only fields are read through this cast, so a plain IDish yields null, false or
        // empty for them.
        val catalogDish = dish as? ICatalogDish
        // The merged id also goes to the nested GeneralDish.
        val mergedId = if (id == FavoriteDish.DEFAULT_ID) dish.id else this.id
        val mergedName = name.takeIf { it.isNotEmpty() } ?: dish.name
        val mergedImageUrl = imageUrl.takeIf { it.isNotEmpty() } ?: dish.imageUrl
        // A price equal to GeneralPrice(0L) counts as unset, so it takes the found dish's price.
        val mergedPrice = price.takeIf { it != GeneralPrice(0L) } ?: dish.price
        // Unlike name and price, the catalog value wins here, and the favorite's value is only a
        // fallback.
        val mergedOptionType = catalogDish?.optionType ?: optionType
        // The fallback order is the favorite's non-empty weight, then the catalog weight, then an
        // empty string.
        val mergedWeight = weight.takeIf { it.isNotEmpty() } ?: catalogDish?.weight ?: ""
        val mergedUnitValue = unitValue.takeIf { it.isNotEmpty() } ?: catalogDish?.unitValue ?: ""
        // Fields not named here, such as size and taste, are copied from the favorite. The
        // GeneralDish gets a null localId and takes count, maxCount and total price from the found
        // dish.
        return copy(
            _id = mergedId,
            name = mergedName,
            imageUrl = mergedImageUrl,
            price = mergedPrice,
            optionType = mergedOptionType,
            weight = mergedWeight,
            unitValue = mergedUnitValue,
            generalDish = GeneralDish(
                _id = mergedId,
                localId = null,
                _newPublicId = dish.newPublicId,
                imageUrl = mergedImageUrl,
                price = mergedPrice,
                count = dish.count,
                maxCount = dish.maxCount,
                dishCategory = catalogDish?.dishCategory,
                name = mergedName,
                comboInDish = dish.comboInDish,
                description = dish.description,
                modifierId = catalogDish?.modifierId,
                modifierData = catalogDish?.modifierData,
                isRecommendedForCart = catalogDish?.isRecommendedForCart ?: false,
                isRestricted = catalogDish?.isRestricted ?: false,
                code = dish.code.orEmpty(),
                sourceType = dish.sourceType,
                optionType = catalogDish?.optionType ?: mergedOptionType,
                size = size,
                weight = mergedWeight,
                unitValue = mergedUnitValue,
                taste = taste,
                tasteCount = catalogDish?.tasteCount,
                nestedCommodityGroups = dish.nestedCommodityGroups.orEmpty(),
                _sizeName = catalogDish?.sizeName.orEmpty(),
                totalPriceInternal = dish.totalPrice
            )
        ).apply {
            // This is set on the new copy after construction and becomes an empty mutable list
            // when there is no catalog dish.
            selectedModifiers = catalogDish?.selectedModifiers.orEmpty().toMutableList()
        }
    }
}
