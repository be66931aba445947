/*
 * Holds the immutable state of the menu list screen: loading flags, the latest menu update and
 * content, the built list items, the offer, favorites, the marathon banner and delivery status.
 * Every field has a default, so MenuState() gives an empty starting state. Two helpers query
 * menuItems for favorites.
 */
package ru.welnonix.feature.menu.list

import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.delivery.grades.DeliveryAvailabilityStatus
import ru.welnonix.domain.model.favorites.FavoritesBundle
import ru.welnonix.domain.model.marathon.MarathonBannerState
import ru.welnonix.domain.model.menu.Empty
import ru.welnonix.domain.model.menu.MenuContentState
import ru.welnonix.domain.model.menu.MenuUpdate
import ru.welnonix.domain.model.offers.EmptyOffer
import ru.welnonix.domain.model.offers.Offer
import ru.welnonix.feature.menu.list.items.CategoryItem
import ru.welnonix.feature.menu.list.items.DishMenuItem
import ru.welnonix.feature.menu.list.items.MenuListItem

data class MenuState(
    val showSwr: Boolean = false,
    val isMainLoading: Boolean = false,
    val lastMenuUpdate: MenuUpdate = MenuUpdate(),

    val lastMenuContent: MenuContentState = Empty,

    val showMenuWelcomeCardItem: Boolean = false,
    val categoryItems: List<CategoryItem> = emptyList(),

    val bigActionBanners: List<MenuListItem> = emptyList(),
    val menuItems: List<MenuListItem> = emptyList(),

    val isNonActualPriceForCurrentRestaurant: Boolean = false,
    val forceScrollToTop: Boolean = false,

    val offer: Offer = EmptyOffer,
    val hasOfferLoaderShown: Boolean = false,

    val favoritesBundle: FavoritesBundle = FavoritesBundle.Unavailable,
    val loadingFavoriteDishesIds: Set<IId> = emptySet(),

    val marathonBannerState: MarathonBannerState = MarathonBannerState.Empty,

    val deliveryStatus: DeliveryAvailabilityStatus = DeliveryAvailabilityStatus.UNAVAILABLE
) {

    /**
     * True when any item belongs to the favorites section as judged by isFavoriteItem, which also
     * counts that section's title, button and category entries.
     */
    fun containsFavoriteDishItems() = menuItems.any { it.isFavoriteItem() }

    /**
     * Narrower than the check above: only dish items flagged as favorite count, so a list with
     * just a favorites title or button gives false.
     */
    fun containsFavoriteDishes() = menuItems.any { item -> item is DishMenuItem && item.isFavoriteDish }
}
