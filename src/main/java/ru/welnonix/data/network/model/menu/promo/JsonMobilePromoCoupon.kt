/*
 * Holds one promo coupon as Gson reads it from JSON and maps it to the domain MenuPromoCoupon.
 */
package ru.welnonix.data.network.model.menu.promo

import app.network.util.DomainConvertible
import com.google.gson.annotations.SerializedName
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.menu.promo.MenuPromoCoupon

data class JsonMobilePromoCoupon(

	@SerializedName("id") val id: Long = 0,

	@SerializedName("rid") val rid: Long = 0,

	@SerializedName("comboId") val comboId: Long = 0,

	@SerializedName("name") val name: String? = null,

	@SerializedName("code") val code: String = "",

	@SerializedName("image") val image: String? = null,

	@SerializedName("price") val price: Long? = null,

): DomainConvertible {

	/**
	 * Only image, id, code, name and price reach the domain object; a null image becomes an empty
	 * URL, and a null price goes to GeneralPrice unchanged.
	 */
	override fun transform(): MenuPromoCoupon =
		MenuPromoCoupon(imgUrl = image.orEmpty(), id = id, code = code, name = name, price = GeneralPrice(price))

}
