/*
 * Groups a dish id with taste and size ids, each defaulting to -1.
 */
package ru.welnonix.domain.model.menu

data class DishOptionIds(
    val id: Long = DEFAULT_ID,
    val tasteId: Long = DEFAULT_ID,
    val sizeId: Long = DEFAULT_ID
) {

    companion object {
        const val DEFAULT_ID = -1L
    }
}
