/*
 * Declares the read and update contract for a coupon-constructor group of dishes. The contract
 * covers its limits, mandatory flag, basket group, a dish list that can be replaced as a whole,
 * and an image URL that callers set for the selected dish. CouponConstructorGroupType gives each
 * kind of group a numeric position through order().
 */
package ru.welnonix.state_machine

import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.refactor.tmp.group.IGroup

interface ICouponConstructorGroup {
    val id: Long
    val minLimit: Int
    val maxLimit: Int

    val newBasketGroup: IGroup?

    val chooseName: String
    val isMandatory: Boolean

    val groupType: CouponConstructorGroupType

    fun replaceGoodList(goodList: List<IDish>)

    val goodList: List<IDish>

    val imageUrl: String

    fun setSelectedImageUrl(imageUrl: String)

    /**
     * The order values leave gaps (10, 20, 30, 35, 40, 50), and UNKNOWN is -1, so it is lowest
     * when groups are compared by order().
     */
    enum class CouponConstructorGroupType private constructor(private val order: Int) {
        UNKNOWN(-1),
        MANDATORY_UNMODIFIABLE(10),
        MANDATORY_PRESELECTED(20),
        MANDATORY_MONOSELECTABLE(30),
        MANDATORY_MULTISELECTABLE(35),
        OPTIONAL_MULTISELECTABLE(40),
        UPSALES(50);

        fun order(): Int {
            return order
        }
    }
}
