/*
 * Models a dish's merged options as either absent or a parent dish with its options and child
 * dishes; both cases expose dishOptions and childDishes, so callers can read them without checking
 * which case they hold.
 */
package ru.welnonix.domain.model.menu

sealed class MergedDishOptions {
    abstract val dishOptions: DishOptions
    abstract val childDishes: List<IDish>

    data object Empty : MergedDishOptions() {
        override val dishOptions = DishOptions.EMPTY
        override val childDishes = emptyList<IDish>()
    }

    data class Present(
        val parentDish: IDish,
        override val dishOptions: DishOptions,
        override val childDishes: List<IDish>,
    ) : MergedDishOptions() {
        /**
         * Getters read through to dishOptions on each access, so they always match it.
         */
        val sizes: List<DishSize> get() = dishOptions.sizes
        val tastes: List<DishTaste> get() = dishOptions.tastes
    }
}
