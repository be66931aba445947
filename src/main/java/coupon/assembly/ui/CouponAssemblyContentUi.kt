/*
 * Pairs the root dish with the group models built for that same coupon assembly.
 */
package coupon.assembly.ui

import ru.welnonix.domain.model.menu.IDish

data class CouponAssemblyContentUi(
    val rootDish: IDish,
    val groups: List<CouponAssemblyGroupUi>
)
