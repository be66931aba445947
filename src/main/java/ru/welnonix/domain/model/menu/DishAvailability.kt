package ru.welnonix.domain.model.menu

import ru.welnonix.data.network.model.menu.JsonDishAvailability
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_impl.json_model.JsonMenuCategory
import ru.welnonix.model.api.api_interface.IDishAvailability
import ru.welnonix.model.api.api_interface.IPrice

/**
 * Prices of the dishes a restaurant (or the default menu) sells, keyed by dish id, with the
 * category timetables of the same response and its version hash.
 * Keys that are not numbers are skipped.
 */
open class DishAvailability(
    json: JsonDishAvailability,
    final override val versionHash: String?,
    /** True for the availability of the default menu, when no restaurant is chosen. */
    val isDefault: Boolean,
) : IDishAvailability {

    final override val dishesPrice: Map<Long, IPrice?> = json.dishes.toPrices()

    final override val restrictedDishesPrice: Map<Long, IPrice?> = json.restrictedDishes.toPrices()

    final override val categories: List<JsonMenuCategory?>? = json.categories?.map { category ->
        JsonMenuCategory().apply {
            id = category.id
            timetable = category.timetable
        }
    }

    private fun Map<String, Long>?.toPrices(): Map<Long, IPrice?> =
        orEmpty().entries
            .mapNotNull { (id, price) -> id.toLongOrNull()?.let { it to GeneralPrice(price) } }
            .toMap()
}
