/*
 * Holds the descriptive details of a dish, including optional composition and allergens.
 */
package coupon.assembly.ui

import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_interface.IComposition

data class DishInfoUi(
    val id: IId,
    val name: String,
    val description: String,
    val composition: IComposition?,
    val allergens: List<Any>?,
    val hasModifierScheme: Boolean
)
