package coupon

/**
 * Whether the private coupon with [uniqueId] can still be added to the cart.
 */
interface CanPrivateCouponBeAdded {
    operator fun invoke(uniqueId: String?): Boolean
}
