package ordertype

/**
 * Whether the order has what its type needs: a delivery address for delivery, a restaurant for
 * pickup.
 */
interface OrderAddressRequirementUseCase {
    fun isFilled(isDelivery: Boolean): Boolean
}
