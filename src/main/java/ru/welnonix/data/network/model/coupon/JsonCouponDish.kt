/*
 * Gson model of one coupon dish as the server sends it, turned by transform into a domain
 * CouponDish of the caller's CouponType. Missing strings become empty and numbers get defaults.
 * Dates are parsed only when non-empty, and the coupon code feeds both the code field and the
 * combo.
 */
package ru.welnonix.data.network.model.coupon

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import ru.welnonix.data.network.model.common.JsonImage
import ru.welnonix.data.network.model.menu.JsonComboInDish
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.coupon.CouponAdditionalStatus
import ru.welnonix.domain.model.coupon.CouponDish
import ru.welnonix.domain.model.coupon.CouponStatus
import ru.welnonix.domain.model.coupon.CouponType
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.util.HtmlUtil

/**
 * isCodeDisable is the only property declared non-nullable. Every other one may be null, and
 * transform supplies the fallback for each.
 */
class JsonCouponDish(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("category_id")
    val categoryId: Long? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("comment")
    val comment: String? = null,
    @SerializedName("instruction")
    val instruction: String? = null,
    @SerializedName("price")
    val price: Long? = null,
    @SerializedName("combo")
    val combo: JsonComboInDish? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("count")
    val count: Int? = 0,
    @SerializedName("max_count")
    val maxCount: Int? = 100,
    @SerializedName("combo_modi_id")
    val modifierId: Long? = null,
    @SerializedName("group_id")
    val groupId: Long? = null,
    @SerializedName("new_image")
    val newImage: JsonImage? = null,
    @SerializedName("active")
    val isActive: Int? = null,
    @SerializedName("expired_at")
    val expireAt: String? = null,
    @SerializedName("active_from")
    val activeFrom: String? = null,
    @SerializedName("status")
    val status: Byte? = null,
    @SerializedName("additional_status")
    val additionalStatus: String? = null,
    @SerializedName("unique")
    val uniqueId: Long? = null,
    @SerializedName("disable_code")
    val isCodeDisable: Boolean = false,
    @SerializedName("hidden")
    val isHidden: Boolean? = false
) {
    // A count that is zero, negative or null becomes 1. A code that does not parse as a Long, such
    // as "A12", passes 0L to the combo, while code keeps the raw text.
    fun transform(type: CouponType): CouponDish {
        // isAvailable is false only when active is exactly 0, so null or 2 both mean available.
        // Status bytes are widened to Int before lookup. Dates use Joda DateTime string parsing,
        // which throws on malformed text. image3D comes from the combo and is empty without one.
        return CouponDish(
            baseId = LongId(id),
            uniqueId = uniqueId,
            image = image ?: "",
            price = GeneralPrice(price),
            count = count?.takeIf { it > 0 } ?: 1,
            name = name ?: "",
            // The combo receives the numeric coupon code, the code-disabled flag and the instruction text
            comboInDish = combo?.transform(
                Triple(code?.toLongOrNull() ?: 0L, isCodeDisable, instruction ?: "")
            ),
            nutri = HtmlUtil.htmlLineBreaksToText(description ?: ""),
            code = code,
            type = type,
            status = status?.let { CouponStatus.getByStatus(it.toInt()) },
            additionalStatus = additionalStatus?.let(CouponAdditionalStatus.Companion::getByStatus),
            maxCount = maxCount ?: 0,
            startDateTime = if (activeFrom.isNullOrEmpty()) null else DateTime(activeFrom),
            endDateTime = if (expireAt.isNullOrEmpty()) null else DateTime(expireAt),
            categoryId = categoryId,
            image3D = combo?.image ?: "",
            isAvailable = isActive == null || isActive != 0,
            isCodeDisable = isCodeDisable,
            isHidden = isHidden ?: false
        )
    }
}
