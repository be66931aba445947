/*
 * Collects a coupon constructor's choice groups, each dish's modifier groups, the base price and
 * the coupon basket item, built from parsed JSON or from recommended categories. Both
 * addComboContent methods read only the first combo item, wrap each of its groups in a
 * CouponConstructorGroup, drop groups whose computed type is UNKNOWN and sort the rest by type
 * order. The JsonCouponConstructor path also builds the basket item and gives every group and
 * modifier group a local id from one factory created per call. The lists and map are only appended
 * to, so repeated add calls accumulate. price and basketItem are lateinit and fail if read before
 * an add call sets them.
 */
package ru.welnonix.state_machine

import ru.welnonix.data.mapper.CheckPriceMapper
import ru.welnonix.model.api.api_impl.GeneralDish
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_impl.json_model.JsonCombo
import ru.welnonix.model.api.api_impl.json_model.JsonCouponConstructor
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.model.api.api_interface.IDishCategory
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.refactor.tmp.DefaultLocalId
import ru.welnonix.refactor.tmp.PublicIdImpl
import ru.welnonix.refactor.tmp.group.BasketGroup
import ru.welnonix.refactor.tmp.order.BasketCommodityItem
import ru.welnonix.refactor.tmp.order.EditableBasketItem
import ru.welnonix.refactor.tmp.order.IBasketItem
import ru.welnonix.state_machine.ICouponConstructorGroup.CouponConstructorGroupType
import ru.welnonix.util.CollectionUtils
import java.util.Collections

/**
 * couponStructureError is the message of every CouponConstructorException thrown here when the
 * JSON lacks items or groups.
 */
class CouponConstructorContent(private val couponStructureError: String) : CouponContent {

    private val goodGroups: MutableList<ICouponConstructorGroup> = mutableListOf()
    /**
     * Keyed by the GeneralDish instances created in addComboContent; every such dish gets an
     * entry, an empty list when it has no modifier groups.
     */
    private val goodModifiers: MutableMap<IDish, List<ICouponConstructorModifierGroup>> = mutableMapOf()
    override lateinit var price: IPrice
    private lateinit var basketEditableItem: EditableBasketItem

    override val couponGroups: List<ICouponConstructorGroup> get() {
        return goodGroups
    }

    override val modifiers: Map<IDish, List<ICouponConstructorModifierGroup>> get() {
        return goodModifiers
    }

    override val basketItem: EditableBasketItem get() {
        return basketEditableItem
    }

    override fun addRecommendedGroups(categories: List<IDishCategory>) {
        // Recommended groups are appended as given, with no UNKNOWN filtering and no re-sort, so
        // they stay after any groups already present.
        if (CollectionUtils.isEmpty(categories)) {
            return
        }
        for (category in categories) {
            goodGroups.add(CouponConstructorGroup(category))
        }
    }

    @Throws(CouponConstructorException::class)
    internal fun addComboContent(jsonCombo: JsonCombo) {
        if (CollectionUtils.isEmpty(jsonCombo.items)) {
            throw CouponConstructorException(couponStructureError)
        }
        // Only the first combo item is used; any further items are ignored.
        val comboItem = jsonCombo.items!![0]
        if (CollectionUtils.isEmpty(comboItem.groups)) {
            throw CouponConstructorException(couponStructureError)
        }
        price = getCouponBasePrice(jsonCombo)
        for (jsonGroup in comboItem.groups!!) {
            val couponGroup: ICouponConstructorGroup = CouponConstructorGroup(jsonGroup)
            if (couponGroup.groupType !== CouponConstructorGroupType.UNKNOWN) {
                goodGroups.add(couponGroup)
            }
        }
        // Ascending by the group type's order(), so groups of the same type keep no particular
        // meaning beyond their type.
        goodGroups.sortWith(Comparator { group1, group2 -> CouponConstructorGroup.compareGroupTypes(group1, group2) })
    }

    @Throws(CouponConstructorException::class)
    override fun addComboContent(jsonCombo: JsonCouponConstructor, parentGoodId: Long, parentName: String, couponCode: String) {
        if (CollectionUtils.isEmpty(jsonCombo.items)) {
            throw CouponConstructorException(couponStructureError)
        }
        val comboItem = jsonCombo.items!![0]
        if (CollectionUtils.isEmpty(comboItem.groups)) {
            throw CouponConstructorException(couponStructureError)
        }
        // The structure checks above run first, so malformed JSON throws before price, basket item
        // or groups are touched.
        prepareNewBasketItem(jsonCombo, parentGoodId, parentName, couponCode)

        val basketGroupFactory = DefaultLocalId.BasketGroupFactory()
        price = getCouponBasePrice(jsonCombo)
        for (jsonGroup in comboItem.groups!!.filterNotNull()) {
            // Each group's basket group pairs the JSON group id with a fresh local id, and the
            // same basket group is attached to every dish of that group.
            val basketGroup = BasketGroup(PublicIdImpl(jsonGroup.id), basketGroupFactory.create())
            val couponGroup = CouponConstructorGroup(jsonGroup, basketGroup)
            if (couponGroup.groupType !== CouponConstructorGroupType.UNKNOWN) {
                // The non-null assertion holds here: a group with null dishes is built with a dish
                // count of 0, which calculateType always turns into UNKNOWN, so it never reaches
                // this loop.
                for (dish in jsonGroup.dishes!!) {
                    val generalDish = GeneralDish(dish, null)
                    generalDish.newBasketGroup = basketGroup
                    val modifiersCombo = dish.modifiersCombo
                    val modifiers: MutableList<ICouponConstructorModifierGroup> = ArrayList()
                    if (modifiersCombo != null) {
                        val modifierItems = modifiersCombo.items
                        // As with the coupon itself, only the first item of the modifier combo is
                        // read.
                        if (!CollectionUtils.isEmpty(modifierItems)
                            && !CollectionUtils.isEmpty(modifierItems!![0].groups)
                        ) {
                            for (group in modifierItems[0].groups!!) {
                                modifiers.add(CouponConstructorModifierGroup(group, localId = basketGroupFactory.create()))
                            }
                        }
                    }
                    // A dish whose combo yields no modifier groups has its modifier id cleared,
                    // matching its empty entry in goodModifiers.
                    if (modifiers.isEmpty()) {
                        generalDish.setmModifierId(null)
                    }
                    // In this path the group's constructor leaves goodList empty, so dishes reach
                    // the group only through addGood.
                    couponGroup.addGood(generalDish)
                    goodModifiers[generalDish] = modifiers
                }
                goodGroups.add(couponGroup)
            }
        }
        Collections.sort(goodGroups) { group1, group2 -> CouponConstructorGroup.compareGroupTypes(group1!!, group2!!) }
    }

    private fun getCouponBasePrice(coupon: JsonCombo): IPrice {
        return GeneralPrice(coupon.price)
    }

    private fun getCouponBasePrice(coupon: JsonCouponConstructor): IPrice {
        return GeneralPrice(coupon.price)
    }

    // Builds the coupon basket item that the constructor's choices are added to.
    private fun prepareNewBasketItem(jsonCombo: JsonCouponConstructor, parentId: Long, parentName: String, couponCode: String) {
        // The commodity is mapped from the JSON together with the parent id, parent name and
        // coupon code, and its item type is then forced to COUPON.
        val commodity = CheckPriceMapper.map(jsonCombo, parentId, parentName, couponCode)
        val basketItem = BasketCommodityItem(commodity)
        val type = IBasketItem.OrderItemType.COUPON
        basketItem.setManuallySetType(type)
        basketEditableItem = basketItem
        println(commodity.toString())
    }

}
