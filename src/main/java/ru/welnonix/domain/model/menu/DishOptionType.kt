/*
 * Maps numeric dish option type ids to enum constants.
 */
package ru.welnonix.domain.model.menu

enum class DishOptionType(val id: Int) {
    REGULAR(0),
    PARENT(1),
    SIZE_CHILD(2),
    COMBO(4),
    TASTE_CHILD(8),
    DISH_CHILD(12),
    ;

    companion object {
        @JvmStatic
        fun getById(id: Int?) = DishOptionType.entries.find { id != null && it.id == id } ?: REGULAR
    }
}
