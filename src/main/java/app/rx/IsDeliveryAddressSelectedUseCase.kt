package app.rx

/**
 * Whether the user has chosen a delivery address.
 */
interface IsDeliveryAddressSelectedUseCase {
    operator fun invoke(): Boolean
}
