/*
 * Load states for coupon assembly: idle, loading, or an error that can also ask to close the
 * screen.
 */
package coupon.assembly

sealed class CouponAssemblyState {
    object Idle : CouponAssemblyState()
    object Loading : CouponAssemblyState()

    data class Error(
        val error: Throwable,
        val shouldCloseScreen: Boolean = false
    ) : CouponAssemblyState()
}
