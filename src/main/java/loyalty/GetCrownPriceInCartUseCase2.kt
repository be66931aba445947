package loyalty

/**
 * The crowns the dishes for crowns in the cart cost together.
 */
interface GetCrownPriceInCartUseCase2 {
    operator fun invoke(): Long
}
