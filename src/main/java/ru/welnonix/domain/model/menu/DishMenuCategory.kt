/*
 * Menu category value; the default instance has id DEFAULT_ID (-1) and an empty name.
 */
package ru.welnonix.domain.model.menu

data class DishMenuCategory(
    val id: Long = DEFAULT_ID,
    val name: String = ""
) {
    companion object {
        const val DEFAULT_ID = -1L
    }
}
