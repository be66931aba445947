package orderinfo

/**
 * How an order reaches the user.
 */
enum class RhOrderTag {
    DELIVERY,
    PICKUP,
}
