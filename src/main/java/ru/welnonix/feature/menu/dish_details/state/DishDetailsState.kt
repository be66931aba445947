/*
 * Holds the immutable UI state for the dish details screen, from loading flags through the
 * selected dish to favorites. The selected dish is never stored directly. It is found by matching
 * selectedDishId against the publicIds in dishWithOptionResult, and the name, image, count and
 * modifier lists all come from that match. The helper functions combine flags for the button and
 * limit checks.
 */
package ru.welnonix.feature.menu.dish_details.state

import analytics.AnalyticsTracker
import cart.CartStep
import ru.welnonix.feature.menu.dish_details.data.DishDetailScreenMode as ScreenMode
import ru.welnonix.domain.model.menu.DishOptions
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.menu.dish_details.DishWithInfoResult
import ru.welnonix.domain.model.menu.dish_details.DishWithOptionsResult
import ru.welnonix.domain.model.menu.dish_details.FullDish
import ru.welnonix.domain.model.menu.modifier.IModifierGroup
import ru.welnonix.feature.menu.dish_details.model.DishDetailsButtonMode
import ru.welnonix.feature.menu.dish_details.model.DishDetailsItem

/**
 * Only parentDish has no default, so every construction must pass it, even as null.
 */
data class DishDetailsState(
    val isDataLoading: Boolean = true,
    val isUpsaleLoading: Boolean = false,
    val isReachedMaxBasketLimit: Boolean = false,
    val isAddToBasketRequestLoading: Boolean = false,
    val dishDetailsItems: List<DishDetailsItem> = emptyList(),
    val dishDetailsButtonMode: DishDetailsButtonMode = DishDetailsButtonMode.Default,
    val price: IPrice? = null,
    val dishWithOptionResult: DishWithOptionsResult = DishWithOptionsResult(emptyList()),
    val parentDish: IDish?,
    val isAddToBasketLoading: Boolean = false,
    val selectedDishId: IId? = null,
    val sourceType: SourceType? = null,
    val screenMode: ScreenMode = ScreenMode.Normal,
    val optionsReloadSet: Set<IId> = emptySet(),
    val upsaleLoadedInBasketSet: Set<IId> = emptySet(),
    val isDeliveryAddressSelected: Boolean = false,
    val isRestaurantSelected: Boolean = false,
    val isDeliveryMode: Boolean = false,
    val dishSizeParentName: String? = null,
    val minDishCount: Int = 1,
    val upsaleDishes: List<IDish> = emptyList(),
    val eventSource: CartStep? = null,
    val categoryName: String? = null,
    val subCategoryName: String? = null,
    val challengeId: Int? = null,
    val dishOptions: DishOptions? = null,

    // Favorites
    val isFavoritesEnabled: Boolean = false,
    val isDishFavorite: Boolean = false,
    val isFavoriteDishLoading: Boolean = false,
) : AnalyticsTracker {

    /**
     * Null when no id is selected or no loaded dish has a matching publicId, such as before the
     * options load.
     */
    val selectedDish: IDish?
        get() = selectedFullDish?.dish

    /**
     * Falls back to 1 when no dish is selected, which equals the default minDishCount.
     */
    fun getDishCount(): Int = selectedDish?.count ?: 1

    fun getDishImgUrl(): String? = selectedDish?.imageUrl

    /**
     * Uses dishSizeParentName while no dish is matched, and an empty string if that is null too.
     */
    fun getDishName(): String = selectedDish?.name ?: dishSizeParentName.orEmpty()

    val availablePaidModifiers: List<IModifierGroup>
        get() = selectedDish?.modifierData?.otherModifierGroupList.orEmpty()

    val fullDishListWithResult: List<DishWithInfoResult>
        get() = dishWithOptionResult.dishesResults

    val fullDishList: List<FullDish>
        get() = fullDishListWithResult.map { it.data }

    /**
     * Linear search: if two dishes share a publicId, the first in list order wins.
     */
    val selectedFullDish: FullDish?
        get() = fullDishList.firstOrNull { it.dish.publicId == selectedDishId }

    val optionalFreeModifiers: List<IModifierGroup>
        get() = selectedDish?.modifierData?.optionalModifierGroupList.orEmpty()

    /**
     * True while the screen data or an add-to-basket call is loading. isAddToBasketRequestLoading
     * plays no part here.
     */
    fun isAddToCartButtonLoading(): Boolean = isDataLoading || isAddToBasketLoading

    /**
     * With count 1 and minDishCount 1 this returns true, so the limit counts as reached at the
     * minimum, not only below it.
     */
    fun isReachedMinLimit() = getDishCount() <= minDishCount

    /**
     * In delivery mode only the address flag counts, otherwise only the restaurant flag.
     */
    fun isRestaurantOrAddressSelected(): Boolean = when (isDeliveryMode) {
        true -> isDeliveryAddressSelected
        else -> isRestaurantSelected
    }
}
