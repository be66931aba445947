package cookingdelay

/**
 * Drops the chosen cooking delay of the cart, so the order is cooked as soon as possible.
 */
interface ClearCookingDelayUseCase {
    operator fun invoke()
}
