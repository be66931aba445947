/*
 * Holds the spend-crowns screen state and turns its domain coupons into row models. Each row gets
 * a copy of the shared balance and the cart count looked up under that row's id.
 */
package ru.welnonix.feature.loyalty.spend_crowns

import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.loyalty.KingClubCouponDish

data class MainLoyaltyDetailedUiState(
    val isAuthorized: Boolean = false,
    val isLoading: Boolean = false,
    val balance: Long = 0,
    val isNewCartEnabled: Boolean = false,
    val coupons: List<KingClubCouponDish> = emptyList(),
    val isSwr: Boolean = false,
    val cartAmountByIdMap: Map<Long, Int> = emptyMap()
) {

    /**
     * Matches on publicId, while couponsUi keys rows and cart counts by id.
     */
    fun getCouponForCartById(couponId: Long) = coupons.find { (it.publicId as LongId).id == couponId }

    val couponsUi: List<KingClubCouponDishUiItem>
        get() = coupons.map {
            // Coupons without an id get -1
            val id = (it.id as LongId).id ?: -1L
            KingClubCouponDishUiItem(
                id = id,
                name = it.name.orEmpty(),
                coronasPrice = it.coronasPrice,
                imageUrl = it.newImage,
                balance = balance,
                code = it.code.orEmpty(),
                cartAmountBadge = cartAmountByIdMap[id] ?: 0,
            )
        }

    /**
     * The empty state is shown only once loading has finished, so an ongoing load never shows it.
     */
    val isEmptyState: Boolean get() = !isLoading && coupons.isEmpty()

    /**
     * Refreshing counts only while there are coupons on screen to keep showing.
     */
    val isRefreshing: Boolean get() = isSwr && coupons.isNotEmpty()
}
