/*
 * Display model for one coupon dish row, with flags that the row binder reads.
 */
package ru.welnonix.feature.loyalty.spend_crowns

data class KingClubCouponDishUiItem(
    val id: Long,
    val name: String,
    val coronasPrice: Long,
    val imageUrl: String,
    val balance: Long,
    val code: String,
    val cartAmountBadge: Int
) {
    val hasCartAmountBadge: Boolean get() = cartAmountBadge > 0

    /**
     * Equal values count as affordable, so a balance of 100 buys a dish priced 100.
     */
    val isAffordable: Boolean get() = balance >= coronasPrice
}
