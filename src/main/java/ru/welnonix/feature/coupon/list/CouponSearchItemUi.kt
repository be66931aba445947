/*
 * Models coupon search rows: matched coupons with title highlight ranges and an optional expiry,
 * plus a header row.
 */
package ru.welnonix.feature.coupon.list

import org.joda.time.DateTime
import ru.welnonix.model.api.api_interface.IPrice

sealed class CouponSearchItemUi(
    val id: Long
) {
    class CouponSearchCommonItemUi(
        onItemId: Long,
        val title: String,
        val price: IPrice,
        val imageUrl: String?,
        val foundSubstrings: List<IntRange>,
        val expirationDate: DateTime?
    ) : CouponSearchItemUi(onItemId)

    /**
     * Every header has id 0, so DiffUtil treats any two headers as the same item.
     */
    class HeaderItem : CouponSearchItemUi(0L) // Header item
}
