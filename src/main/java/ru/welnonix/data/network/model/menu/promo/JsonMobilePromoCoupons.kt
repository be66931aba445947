/*
 * Reads a promo coupon block from JSON and turns it into a positioned MenuPromoBlock, converting
 * each coupon through its own transform.
 */
package ru.welnonix.data.network.model.menu.promo

import app.network.util.DomainConvertible
import com.google.gson.annotations.SerializedName
import ru.welnonix.domain.model.menu.promo.MenuPromoBlock
import ru.welnonix.domain.model.menu.promo.MenuPromoCoupon

data class JsonMobilePromoCoupons(

	@SerializedName("title") val title: String? = null,

	@SerializedName("parent") val parent: Long = 0,

	@SerializedName("index") val index: Int = 0,

	@SerializedName("active") val active: Boolean = false,

	@SerializedName("data") val data: List<JsonMobilePromoCoupon>? = null,

) : DomainConvertible {

	// No block when the data is missing or the block is inactive
	override fun transform(): MenuPromoBlock<List<MenuPromoCoupon>>? {
		// A null list makes let return null; an empty list still yields an empty block when
		// active.
		return data?.let {
			if (active) {
				// Parent and index go into the block, and map keeps the coupons in order.
				return MenuPromoBlock(parent, index, it.map { coupon -> coupon.transform() })
			}
			return null
		}
	}

}
