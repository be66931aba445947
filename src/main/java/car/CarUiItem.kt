/*
 * Pairs a car with its display color and whether it is selected.
 */
package car

import ru.welnonix.domain.model.cartV2_take_out.Car

data class CarUiItem(
    val carItem: Car,
    val color: CarColor,
    val selected: Boolean
)
