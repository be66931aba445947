package ru.welnonix.domain.model.coupon

import org.joda.time.DateTime
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.domain.model.common.PublicId
import ru.welnonix.domain.model.menu.group.INestedGroup
import ru.welnonix.domain.model.menu.v1.ComboInDishV1
import ru.welnonix.model.api.api_interface.IPrice

/**
 * A coupon from the coupon catalog or the user's private coupons, sold as a dish at the coupon
 * price.
 */
data class CouponDish(
    private val baseId: IId,
    private val uniqueId: Long?,
    private val image: String,
    override var price: IPrice,
    override var count: Int,
    override val name: String,
    override val comboInDish: ComboInDishV1?,
    private val nutri: String,
    override val code: String?,
    override val type: CouponType?,
    override val status: CouponStatus?,
    override val additionalStatus: CouponAdditionalStatus?,
    override val maxCount: Int,
    private val startDateTime: DateTime?,
    private val endDateTime: DateTime?,
    override val categoryId: Long?,
    private val image3D: String,
    override val isAvailable: Boolean,
    val isCodeDisable: Boolean?,
    val isHidden: Boolean,
) : ICouponDish {

    override val id: IId
        get() = baseId

    override val publicId: IId
        get() = baseId

    /**
     * A Long id maps onto a PublicId; any other id type gets a fresh one.
     */
    override val newPublicId: IPublicId by lazy {
        (baseId.value as? Long)?.let { PublicId(it) } ?: PublicId()
    }

    override val imageUrl: String
        get() = image

    override val description: String
        get() = nutri

    /**
     * A coupon is sold at its own price, whatever is chosen inside it.
     */
    override val totalPrice: IPrice
        get() = price

    override var nestedCommodityGroups: List<INestedGroup>? = null

    override var sourceType: SourceType? = null

    /**
     * The coupon code when there is one, otherwise the private coupon's unique id.
     */
    override val uniquePrivateId: String
        get() = code?.takeIf { it.isNotEmpty() } ?: uniqueId?.toString().orEmpty()

    override val activeFrom: DateTime?
        get() = startDateTime

    override val expireAt: DateTime?
        get() = endDateTime

    /**
     * Details are hidden only for a private coupon whose status is red.
     */
    override val canShowDetails: Boolean
        get() = type != CouponType.PRIVATE || additionalStatus != CouponAdditionalStatus.RED

    override val comboImageUrl: String
        get() = image3D

    override fun copy(): CouponDish = copy(count = count).also {
        it.nestedCommodityGroups = nestedCommodityGroups
        it.sourceType = sourceType
    }
}
