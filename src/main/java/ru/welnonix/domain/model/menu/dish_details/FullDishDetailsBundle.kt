/*
 * Models the dish details for a menu item in three shapes: nothing loaded, a single regular dish,
 * or a parent dish whose child variants are loaded per taste and then picked by size. Each shape
 * exposes the same three views (the selected details, the merged options and all loaded details
 * entries), so callers can read them without checking the subtype. updateDish builds a new bundle
 * with the changed dish swapped in and leaves the receiver as it was.
 */
package ru.welnonix.domain.model.menu.dish_details

import ru.welnonix.domain.model.menu.DishSize
import ru.welnonix.domain.model.menu.DishTaste
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.MergedDishOptions

sealed class FullDishDetailsBundle {

    /**
     * Used when nothing is available: no selection, empty options and an empty list.
     */
    data object Empty : FullDishDetailsBundle() {
        override val selectedFullDishDetails: FullDishDetails? = null
        override val mergedDishOptions: MergedDishOptions = MergedDishOptions.Empty
        override val fullDishesDetails: List<FullDishDetails> = emptyList()
    }

    data class RegularDish(
        val fullDishDetails: FullDishDetails,
        override val mergedDishOptions: MergedDishOptions = MergedDishOptions.Empty,
    ) : FullDishDetailsBundle() {

        override val selectedFullDishDetails: FullDishDetails
            get() = fullDishDetails

        override val fullDishesDetails: List<FullDishDetails>
            get() = listOf(fullDishDetails)
    }

    /**
     * Holds one loading state per taste, and only tastes whose state is Success add details to the
     * views below.
     */
    data class ParentDish(
        override val mergedDishOptions: MergedDishOptions.Present,
        val childDishMap: Map<DishTaste, DishTasteState> = emptyMap(),
        val selectedTaste: DishTaste = DishTaste.EMPTY,
        val selectedSize: DishSize = DishSize.EMPTY,
        val defaultSize: DishSize = DishSize.EMPTY,
        val defaultTaste: DishTaste = DishTaste.EMPTY
    ) : FullDishDetailsBundle() {

        val sizes: List<DishSize>
            get() = mergedDishOptions.dishOptions.sizes

        val tastes: List<DishTaste>
            get() = mergedDishOptions.dishOptions.tastes

        /**
         * This is null, not an empty list, when the default taste has no entry or its state is not
         * Success.
         */
        val defaultTasteDishes: List<FullDishDetails>?
            // get default tasteState
            get() = (childDishMap[defaultTaste] as? DishTasteState.Success)?.items

        val childDishes: List<IDish>
            get() = mergedDishOptions.childDishes

        /**
         * Unlike defaultTasteDishes, this yields an empty list when the selected taste is missing
         * or not yet Success.
         */
        val selectedFullDishesDetails: List<FullDishDetails>
            get() =
                (childDishMap[selectedTaste] as? DishTasteState.Success)?.items.orEmpty()

        val parentDish: IDish
            get() = mergedDishOptions.parentDish

        override val fullDishesDetails: List<FullDishDetails>
            get() = childDishMap.values.filterIsInstance<DishTasteState.Success>().flatMap { it.items }

        /**
         * The pick stays inside the selected taste: the explicit size first, then the default
         * size, then the first item. For example, with selectedSize EMPTY and defaultSize M it
         * returns the first item whose catalog size is M. If no item matches, the result is null,
         * and it does not fall back to the first item.
         */
        override val selectedFullDishDetails: FullDishDetails?
            get() {
                val state = childDishMap[selectedTaste]
                return when {
                    state is DishTasteState.Success && selectedSize != DishSize.EMPTY ->
                        state.items.firstOrNull { (it.dish as? ICatalogDish)?.size == selectedSize }

                    state is DishTasteState.Success && defaultSize != DishSize.EMPTY ->
                        state.items.firstOrNull { (it.dish as? ICatalogDish)?.size == defaultSize }

                    state is DishTasteState.Success ->
                        state.items.firstOrNull()

                    else -> null
                }
            }
    }

    abstract val selectedFullDishDetails: FullDishDetails?
    abstract val mergedDishOptions: MergedDishOptions
    abstract val fullDishesDetails: List<FullDishDetails>

    /**
     * Every branch returns a new or unchanged bundle, and Empty returns itself.
     */
    fun updateDish(newDish: IDish): FullDishDetailsBundle {
        return when (this) {
            // update fullDishDetails.dish
            is RegularDish -> copy(fullDishDetails = fullDishDetails.copy(newDish = newDish))
            // update matching dishes in all loaded child items
            is ParentDish -> {
                copy(
                    childDishMap = childDishMap.mapValues { entry ->
                        when (val state = entry.value) {
                            is DishTasteState.Success -> state.copy(
                                items = state.items.map {
                                    // Matching is by publicId across every loaded taste, so a dish
                                    // listed under several tastes is replaced in each one. Loading
                                    // and Error states are kept as they are.
                                    if (it.dish.publicId == newDish.publicId) {
                                        it.copy(newDish = newDish)
                                    } else {
                                        it
                                    }
                                }
                            )

                            is DishTasteState.Loading,
                            is DishTasteState.Error -> state
                        }
                    }
                )
            }

            is Empty -> this
        }
    }
}
