/*
 * Describes one group of interchangeable dishes with its extra price, its options and the dish
 * currently chosen.
 */
package coupon.assembly.ui

import ru.welnonix.model.api.api_interface.IPrice

data class CouponAssemblyGroupUi(
    val id: Long,
    val name: String,
    val addPrice: IPrice,
    val isModifiable: Boolean,
    val dishes: List<CouponAssemblyDishUi>,
    val selectedDish: CouponAssemblyDishUi,
    val countDishForReplacement: Int
)
