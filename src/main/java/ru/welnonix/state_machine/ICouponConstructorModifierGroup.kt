/*
 * Declares the read-only view of a modifier group that CouponConstructorModifierGroup implements.
 * The group types carry integer codes that don't follow declaration order.
 */
package ru.welnonix.state_machine

import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_interface.modifier.IModifier

interface ICouponConstructorModifierGroup {
    val id: IId?
    val name: String?
    val defaultModifierId: IId?
    val modifierList: List<IModifier>
    val maxLimit: Int
    val groupType: CouponConstructorModifierGroupType?

    // LOADED_BUT_EMPTY marks a group created by loadedButEmpty()
    enum class CouponConstructorModifierGroupType private constructor(private val type: Int) {
        // RADIO is 2 and SWITCHABLE is 1, so the codes can't be compared through ordinal(). The
        // negative codes mark groups that were not classified from dish limits.
        LOADED_BUT_EMPTY(-2),
        UNKNOWN(-1),
        RADIO(2),
        SWITCHABLE(1),
        OPTIONAL(0),
        EXTRA(3);

        fun type(): Int {
            return type
        }
    }
}
