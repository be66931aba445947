/*
 * Builds one coupon-constructor modifier group from a JsonModifierGroup and classifies it, so that
 * each of its modifiers knows how it may be chosen. The constructor copies the group's fields from
 * the JSON and wraps each dish in a ModifierForConstructor tied to this group's id and basket
 * group. It then derives groupType from the min and max limits and the price flag, and maps that
 * type onto the order-side ModifierType of every modifier. The companion builds a placeholder
 * group that has no dishes.
 */
package ru.welnonix.state_machine

import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.model.api.api_impl.json_model.modifier.JsonModifierGroup
import ru.welnonix.model.api.api_impl.modifier.ModifierGroup
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_interface.modifier.IModifier
import ru.welnonix.refactor.tmp.DefaultLocalId
import ru.welnonix.refactor.tmp.ILocalId
import ru.welnonix.refactor.tmp.PublicIdImpl
import ru.welnonix.refactor.tmp.group.BasketGroup
import ru.welnonix.refactor.tmp.group.IGroup
import ru.welnonix.state_machine.ICouponConstructorModifierGroup.CouponConstructorModifierGroupType
import ru.welnonix.util.ModelUtil

class CouponConstructorModifierGroup : ICouponConstructorModifierGroup {
    override var id: IId? = null
        private set
    override var defaultModifierId: IId? = null
        private set
    override var modifierList: MutableList<IModifier> = ArrayList()
        private set
    override var maxLimit: Int = 0
        private set
    override var groupType: CouponConstructorModifierGroupType? = null
        private set
    /**
     * The basket group is made once per group in the constructor and shared by every
     * ModifierForConstructor built from this group's dishes.
     */
    var newBasketGroup: IGroup? = null
        private set

    override var name: String? = null
        private set
    var chooseName: String? = null
        private set

    /**
     * These three fields are read only by the classification functions, so they have to be set
     * before calculateType or calculateTypeForCheckPrice runs.
     */
    private var minLimit: Int = 0
    private var isChangePrice: Boolean = false
    private var originalCount: Int = 0

    private constructor()

    @JvmOverloads
    constructor(jsonModifierGroup: JsonModifierGroup, isCheckPrice: Boolean = false, localId: ILocalId?) {
        modifierList = ArrayList()
        // A missing localId falls back to DefaultLocalId, and a missing group id becomes 0L for
        // the public id.
        newBasketGroup = BasketGroup(PublicIdImpl(jsonModifierGroup.id ?: 0L), localId ?: DefaultLocalId())
        id = LongId(jsonModifierGroup.id)
        name = ModelUtil.normalizeString(jsonModifierGroup.name)
        chooseName = ModelUtil.normalizeString(jsonModifierGroup.chooseName)

        val defaultDishId = if (jsonModifierGroup.defaultDishId != null)
            jsonModifierGroup.defaultDishId
        else
            0L
        defaultModifierId = LongId(defaultDishId)

        maxLimit = jsonModifierGroup.maxLimit
        minLimit = jsonModifierGroup.minLimit
        isChangePrice = jsonModifierGroup.isChangePrice == true

        modifierList = ArrayList()
        val dishes = jsonModifierGroup.dishes
        // When the JSON has no dishes, the list stays empty, groupType stays null and
        // originalCount stays 0.
        if (dishes != null) {
            for (modifier in dishes) {
                modifierList.add(ModifierForConstructor(modifier, this.id, newBasketGroup!!))
            }

            // With isCheckPrice, the switchable-or-optional choice uses the count reported by the
            // JSON. Otherwise it uses how many dishes were actually wrapped.
            if (isCheckPrice) {
                originalCount = jsonModifierGroup.originalCount
                groupType = calculateTypeForCheckPrice()
            } else {
                groupType = calculateType()
            }

            // This runs after groupType is set because the order type is derived from it.
            for (modifier in modifierList) {
                modifier.setModifierGroupType(getOrderModifierType(groupType))
            }
        }
    }

    /**
     * The checks run in order. For example, min 1 and max 1 without a price change gives RADIO.
     * Min 0, max 1, no price change and one dish gives SWITCHABLE, while two dishes give OPTIONAL.
     * Min 0 with a price change gives EXTRA for any max. Min 1 and max 2 falls through to UNKNOWN.
     */
    private fun calculateType(): CouponConstructorModifierGroupType {
        return if (maxLimit == 1 && minLimit == 1 && !isChangePrice)
            CouponConstructorModifierGroupType.RADIO
        else if (minLimit == 0 && maxLimit == 1 && !isChangePrice)
            if (modifierList!!.size == 1) CouponConstructorModifierGroupType.SWITCHABLE else CouponConstructorModifierGroupType.OPTIONAL
        else if (minLimit == 0 && isChangePrice)
            CouponConstructorModifierGroupType.EXTRA
        else
            CouponConstructorModifierGroupType.UNKNOWN

    }

    /**
     * This has the same rules as calculateType, except that SWITCHABLE depends on originalCount ==
     * 1 instead of the size of modifierList.
     */
    private fun calculateTypeForCheckPrice(): CouponConstructorModifierGroupType {
        return if (maxLimit == 1 && minLimit == 1 && !isChangePrice) {
            CouponConstructorModifierGroupType.RADIO
        } else if (minLimit == 0 && maxLimit == 1 && !isChangePrice) {
            if (originalCount == 1)
                CouponConstructorModifierGroupType.SWITCHABLE
            else
                CouponConstructorModifierGroupType.OPTIONAL
        } else if (minLimit == 0 && isChangePrice)
            CouponConstructorModifierGroupType.EXTRA
        else
            CouponConstructorModifierGroupType.UNKNOWN
    }

    /**
     * EXTRA, UNKNOWN, LOADED_BUT_EMPTY and null all map to OTHER, so those group types can't be
     * told apart from the modifiers.
     */
    private fun getOrderModifierType(constructorModifierGroupType: CouponConstructorModifierGroupType?): ModifierGroup.ModifierType {
        return when (constructorModifierGroupType) {
            CouponConstructorModifierGroupType.RADIO -> ModifierGroup.ModifierType.MANDATORY
            CouponConstructorModifierGroupType.EXTRA -> ModifierGroup.ModifierType.OTHER
            CouponConstructorModifierGroupType.OPTIONAL -> ModifierGroup.ModifierType.OPTIONAL_GROUP
            CouponConstructorModifierGroupType.SWITCHABLE -> ModifierGroup.ModifierType.OPTIONAL
            else -> ModifierGroup.ModifierType.OTHER
        }
    }

    /**
     * Two groups are equal only when their classes match exactly, this id is non-null, and both id
     * and groupType are equal. Name, limits and modifiers are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (CouponConstructorModifierGroup::class.java != other.javaClass) {
            return false
        }
        val that = other as CouponConstructorModifierGroup?

        return id != null && id == that!!.id && groupType == that.groupType
    }

    /**
     * The hash uses the same two fields as equals, and a null id or type counts as 0.
     */
    override fun hashCode(): Int {
        var result = if (id != null) id!!.hashCode() else 0
        result = 31 * result + if (groupType != null) groupType!!.hashCode() else 0
        return result
    }

    companion object {

        /**
         * The placeholder has id 0, no modifiers and type LOADED_BUT_EMPTY. Its name, basket group
         * and limits keep their defaults.
         */
        fun loadedButEmpty(): CouponConstructorModifierGroup {
            val couponConstructorModifierGroup = CouponConstructorModifierGroup()

            couponConstructorModifierGroup.id = LongId(0)
            couponConstructorModifierGroup.modifierList = ArrayList()
            couponConstructorModifierGroup.groupType = CouponConstructorModifierGroupType.LOADED_BUT_EMPTY

            return couponConstructorModifierGroup
        }
    }
}
