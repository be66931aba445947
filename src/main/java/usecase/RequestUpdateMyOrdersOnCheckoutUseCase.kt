package usecase

/**
 * Asks for the user's orders to be loaded again after a checkout.
 */
interface RequestUpdateMyOrdersOnCheckoutUseCase {
    operator fun invoke()
}
