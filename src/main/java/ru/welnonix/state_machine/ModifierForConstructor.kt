/*
 * Extends Modifier so that a modifier also records which constructor modifier group it belongs to.
 * That group id takes part in equality, so equal dishes from different groups stay distinct.
 */
package ru.welnonix.state_machine

import ru.welnonix.model.api.api_impl.json_model.modifier.JsonModifierDish
import ru.welnonix.model.api.api_impl.modifier.Modifier
import ru.welnonix.domain.model.common.IId
import ru.welnonix.refactor.tmp.group.IGroup

class ModifierForConstructor : Modifier {
    override fun getNewBasketGroup(): IGroup {
        return super.getNewBasketGroup()
    }

    var constructorModifierGroupId: IId? = null
        private set

    /**
     * Two instances are equal only when their classes match exactly, both the group id and the
     * dish id are non-null and equal, and the basket groups are either both null or equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (ModifierForConstructor::class.java != other.javaClass) {
            return false
        }
        val that = other as ModifierForConstructor?

        return constructorModifierGroupId != null && constructorModifierGroupId == that!!.constructorModifierGroupId
                && id != null && id == that.id
                && (super.getNewBasketGroup() == null && that.getNewBasketGroup() == null || super.getNewBasketGroup() == that.getNewBasketGroup())
    }

    /**
     * The hash uses only the dish id and the group id, so equal objects still hash alike because
     * equality also needs those two fields to match.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + if (constructorModifierGroupId != null) constructorModifierGroupId!!.hashCode() else 0
        return result
    }

    /**
     * This constructor is private and accepts a nullable group. Callers have to use the public
     * constructor, which requires a non-null basket group and also sets the group id.
     */
    private constructor(jsonModifierDish: JsonModifierDish, newBasketGroup: IGroup?) : super(jsonModifierDish, newBasketGroup)

    constructor(jsonModifierDish: JsonModifierDish, constructorModifierGroupId: IId?, newBasketGroup: IGroup) : this(jsonModifierDish, newBasketGroup) {
        this.constructorModifierGroupId = constructorModifierGroupId
    }
}
