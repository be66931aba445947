/*
 * Resets the count of every dish to 0 before the dishes are shown as upsale suggestions.
 */
package ru.welnonix.domain.use_case.impl

import ru.welnonix.domain.model.menu.IDish

internal object ClearDishCountsFunction {
    operator fun invoke(it: List<IDish>): List<IDish> {
        return ArrayList<IDish>(it.size).apply {
            // The dish objects themselves are changed; only the list holding them is new.
            it.forEach { dish ->
                dish.count = 0
                add(dish)
            }
        }
    }
}
