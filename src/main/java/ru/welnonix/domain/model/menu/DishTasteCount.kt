/*
 * Holds dishesWithTasteCount, a Long-to-Int map that is empty by default.
 */
package ru.welnonix.domain.model.menu

data class DishTasteCount(
    val dishesWithTasteCount: Map<Long, Int> = emptyMap(),
)
