/*
 * Holds the immutable view state of a dish details screen: loading flags, the detail blocks to
 * render, button and screen modes, delivery or restaurant readiness, upsale data and analytics
 * context. Most derived values come from one chain: fullDishDetailsBundle gives
 * selectedFullDishDetails, that gives selectedDish, and the name, image, count and modifier groups
 * are read from the dish. Updates are made by copying the data class, and the getters recompute on
 * every access, so they follow the current bundle.
 */
package feature.menu.dishdetails

import ru.welnonix.feature.menu.dish_details.data.DishDetailScreenMode as ButtonState
import ru.welnonix.feature.menu.dish_details.model.DishDetailsBlock as DishDetailsItem
import analytics.screen.EventSource
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.favorites.FavoriteDishState
import ru.welnonix.domain.model.menu.DishOptionType
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.menu.dish_details.FullDishDetails
import ru.welnonix.domain.model.menu.dish_details.FullDishDetailsBundle
import ru.welnonix.domain.model.menu.modifier.IModifierGroup
import ru.welnonix.feature.menu.dish_details.model.ButtonMode
import state.ViewState

/**
 * parentDish is the only property without a default, so every construction must pass it, even as
 * null.
 */
data class DishDetailsState(
    val isDataLoading: Boolean = true,
    val isSelectedDishInfoLoading: Boolean = true,
    val isUpsaleLoading: Boolean = false,
    val isReachedMaxCartLimit: Boolean = false,
    val isAddToCartRequestLoading: Boolean = false,
    val dishDetailsItems: List<DishDetailsItem> = listOf(),
    val dishDetailsButtonMode: ButtonMode = ButtonMode.DefaultButtonMode,
    val price: IPrice? = null,
    val fullDishDetailsBundle: FullDishDetailsBundle = FullDishDetailsBundle.Empty,
    val parentDish: IDish?,
    val isAddToCartLoading: Boolean = false,
    val sourceType: SourceType? = null,
    val screenMode: ButtonState = ButtonState.Normal,
    val optionsReloadSet: Set<DishOptionType> = setOf(),
    val upsaleLoadedInCartSet: Set<IId> = setOf(),
    val isDeliveryAddressSelected: Boolean = false,
    val isRestaurantSelected: Boolean = false,
    val isDeliveryMode: Boolean = false,
    val dishSizeParentName: String? = null,
    val minDishCount: Int = 1,
    val upsaleDishes: List<IDish> = listOf(),
    val eventSource: EventSource? = null,
    val categoryName: String? = null,
    val subCategoryName: String? = null,
    val challengeId: Int? = null,
    val isFavoritesEnabled: Boolean = false,
    val isDishFavorite: Boolean = false,
    val isItemAddClick: Boolean = false,
    val favoriteDishState: FavoriteDishState = FavoriteDishState.NotFavorite,
) : ViewState {
    // A size-parent dish is shown under the parent name, otherwise the selected dish name is preferred
    val displayName: String
        get() {
            // Only an ICatalogDish exposes optionType, so a null parent or any other dish type
            // skips the parent branch.
            val currentParentDish = parentDish as? ICatalogDish

            if (currentParentDish?.optionType == DishOptionType.PARENT) {
                return dishSizeParentName.orEmpty()
            }
            // With no selected dish and a null dishSizeParentName, the name comes out empty.
            return selectedDish?.name ?: dishSizeParentName.orEmpty()
        }

    val imageUrl: String?
        get() = selectedDish?.imageUrl

    /**
     * isUpsaleLoading and isAddToCartRequestLoading are not part of this combined flag.
     */
    val isLoading: Boolean get() = isDataLoading || isSelectedDishInfoLoading || isAddToCartLoading
    /**
     * With no selected dish the count falls back to 1, so with the default minimum of 1 this is
     * true.
     */
    val isCountWithinMinLimit get() = selectedCount <= minDishCount
    /**
     * Delivery mode needs an address, and any other mode needs a restaurant.
     */
    val isDeliveryReady: Boolean get() = if (isDeliveryMode) isDeliveryAddressSelected else isRestaurantSelected
    val selectedDish get() = selectedFullDishDetails?.dish
    val selectedCount get() = selectedDish?.count ?: 1
    /**
     * Non-catalog dishes or missing modifier data give an empty list instead of null, as does the
     * optional list below.
     */
    val otherModifierGroups: List<IModifierGroup>
        get() = (selectedDish as? ICatalogDish)?.modifierData?.otherModifierGroupList
            ?: emptyList()
    val optionalModifierGroups: List<IModifierGroup>
        get() = (selectedDish as? ICatalogDish)?.modifierData?.optionalModifierGroupList
            ?: emptyList()
    val selectedFullDishDetails: FullDishDetails? get() = fullDishDetailsBundle.selectedFullDishDetails
}
