/*
 * Describes one selectable dish in an assembly group. It replaces the generated equality so that
 * modifier selections compare by content rather than by order.
 */
package coupon.assembly.ui

import ru.welnonix.domain.model.menu.modifier.IModifier

data class CouponAssemblyDishUi(
    val id: Long,
    val code: String,
    val name: String,
    val price: Long,
    val upsalePrice: Long?,
    val addPrice: Long,
    val imageUrl: String,
    val hasModifiers: Boolean,
    var selectedModifiers: List<IModifier>?,
    var isRestricted: Boolean,
    var isSelected: Boolean
) {
    // Modifier lists are compared as sets, so their order does not matter
    private fun sameModifiers(
        one: List<IModifier>?,
        other: List<IModifier>?
    ): Boolean {
        // Nulls match only each other, so null and an empty list differ. Duplicates collapse, so
        // [a, a] equals [a].
        return (one == null && other == null) || one?.toSet() == other?.toSet()
    }

    /**
     * upsalePrice is checked by neither equals nor hashCode, so two dishes that differ only in
     * that field compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This is an exact class check, so null or any other type returns false.
        if (other?.javaClass != CouponAssemblyDishUi::class.java) return false

        other as CouponAssemblyDishUi
        if (id != other.id) return false
        if (code != other.code) return false
        if (name != other.name) return false
        if (price != other.price) return false
        if (addPrice != other.addPrice) return false
        if (imageUrl != other.imageUrl) return false
        if (hasModifiers != other.hasModifiers) return false
        if (isRestricted != other.isRestricted) return false
        if (isSelected != other.isSelected) return false
        // Modifiers are compared last, after the cheap field checks have passed.
        if (!sameModifiers(selectedModifiers, other.selectedModifiers)) return false
        return true
    }

    /**
     * The field order and the use of the multiplier 31 follow the fields checked in equals, so
     * equal objects give equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + addPrice.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + hasModifiers.hashCode()
        // Hashing the set form keeps the hash consistent with sameModifiers, and a null list adds
        // 0. isSelected, isRestricted and selectedModifiers are vars, so setting any of them
        // changes the hash.
        result = 31 * result + (selectedModifiers?.toSet()?.hashCode() ?: 0)
        result = 31 * result + isRestricted.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }
}
