/*
 * Maps a coupon constructor JSON model into a CouponAssemblyContent. The public entry point builds
 * the content and passes each JSON group through mapCouponGroupFromJson. That method turns the
 * group's dishes and restrict entries into GeneralDish objects via mapDishFromJson, flagging
 * restrict entries as restricted. A missing name, image or count falls back to an empty or 0
 * value.
 */
package ru.welnonix.data.network.mapper

import ru.welnonix.data.network.model.coupon.JsonCouponConstructor
import ru.welnonix.data.network.model.coupon.JsonCouponConstructorGroup
import ru.welnonix.data.network.model.profile.JsonCouponConstructorDish
import ru.welnonix.domain.model.coupon.combo.CouponAssemblyContent
import ru.welnonix.domain.model.coupon.combo.CouponAssemblyGroup
import ru.welnonix.domain.model.menu.GeneralDish
import ru.welnonix.domain.model.menu.IDish

object CouponMapper {
    /**
     * Throws IllegalStateException when dishes is null or empty, because the first available dish
     * becomes excludedDish. Restrict entries are appended after the available ones, so they never
     * fill that slot.
     */
    private fun mapCouponGroupFromJson(group: JsonCouponConstructorGroup): CouponAssemblyGroup {
        val availableModifiersDishes = group.dishes
            ?.map { dish -> mapDishFromJson(dish) }
            .orEmpty()
        val restrictDishes = group.restrict
            ?.map { dish -> mapDishFromJson(dish, true) }
            .orEmpty()
        return CouponAssemblyGroup(
            id = group.id,
            name = group.name.orEmpty(),
            backgroundImageName = group.image
                ?.name
                .orEmpty()
                .getServerImageUrl(),
            type = group.type,
            modifiersMixedDishes = availableModifiersDishes + restrictDishes,
            excludedDish = availableModifiersDishes.firstOrNull()
                ?: throw IllegalStateException(),
            maxProductsCount = group.count ?: 0,
        )
    }

    private fun mapDishFromJson(
        jsonDish: JsonCouponConstructorDish,
        isRestricted: Boolean = false
    ): IDish {
        // nestedCommodityGroups is read from the new dish's own modifierData and stays null when
        // modifierData is null.
        return GeneralDish(jsonDish).apply {
            nestedCommodityGroups = modifierData?.nestedCommodityGroups
            restricted = isRestricted
        }
    }

    /**
     * A null couponJson gives a baseDishPrice of 0 and an empty group list.
     */
    fun mapCouponAssemblyContentFromJson(
        couponJson: JsonCouponConstructor?,
        comboId: Long,
        rootDish: IDish,
        description: String,
        isAvailable: Boolean
    ) = CouponAssemblyContent(
        comboDish = rootDish.copy(),
        couponId = comboId,
        baseDishPrice = couponJson?.price ?: 0L,
        groups = couponJson?.groups
            ?.map { group -> mapCouponGroupFromJson(group) }
            .orEmpty(),
        name = description,
        applyToSlotsWithTheSameProduct = isAvailable
    )
}
