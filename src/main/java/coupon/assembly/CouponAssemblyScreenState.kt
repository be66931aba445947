/*
 * Immutable state of the coupon assembly screen; a new instance starts in Loading with no coupon,
 * no content and an empty description.
 */
package coupon.assembly

import coupon.assembly.ui.CouponAssemblyContentUi
import ru.welnonix.domain.model.menu.IDish

data class CouponAssemblyScreenState(
    val couponInfo: IDish? = null,
    val isRestaurantSelected: Boolean = false,
    val couponContent: CouponAssemblyContentUi? = null,
    val loadingState: CouponAssemblyState = CouponAssemblyState.Loading,
    val description: String = ""
)
