/*
 * Maps group flag masks to a fixed set of commodity group kinds and converts each kind to the
 * older ModifierGroup type.
 */
package ru.welnonix.refactor.tmp.group

import ru.welnonix.model.api.api_impl.modifier.ModifierGroup
import ru.welnonix.model.api.api_impl.modifier.ModifierGroup.ModifierType.MANDATORY
import ru.welnonix.model.api.api_impl.modifier.ModifierGroup.ModifierType.OPTIONAL
import ru.welnonix.model.api.api_impl.modifier.ModifierGroup.ModifierType.OPTIONAL_GROUP
import ru.welnonix.model.api.api_impl.modifier.ModifierGroup.ModifierType.OTHER

enum class CommodityGroupType(private val value: Int) {
    UNKNOWN(0),
    RADIO(IGroup.TYPE_GUI_RADIO or IGroup.TYPE_REQUIRED),
    CHECKBOX(IGroup.TYPE_GUI_CHECKBOX),
    MANDATORY_PAID(IGroup.TYPE_REQUIRED or IGroup.TYPE_PAID),
    EXTRA(IGroup.TYPE_GUI_LIST or IGroup.TYPE_PAID);

    fun value(): Int {
        return value
    }

    /**
     * EXTRA and UNKNOWN both map to OTHER, so the conversion cannot be reversed uniquely.
     */
    fun toOldModifierType(): ModifierGroup.ModifierType {
        return when (this) {
            EXTRA -> OTHER
            RADIO -> MANDATORY
            CHECKBOX -> OPTIONAL
            MANDATORY_PAID -> OPTIONAL_GROUP
            else -> OTHER
        }
    }

    companion object {
        // First type whose flag bits are all present in the given mask
        @JvmStatic
        fun getType(typeId: Int): CommodityGroupType {
            // Entries are scanned in declaration order, and UNKNOWN is skipped because its 0 would
            // match any mask; 0x13 holds both RADIO (0x11) and MANDATORY_PAID (0x03) bits and
            // yields RADIO, while 0x03 yields MANDATORY_PAID.
            return CommodityGroupType.entries
                .firstOrNull { it.value != 0 && (it.value and typeId) == it.value }
                ?: UNKNOWN
        }
    }
}
