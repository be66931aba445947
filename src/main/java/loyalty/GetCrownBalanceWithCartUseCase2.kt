package loyalty

/**
 * The cached crown balance less the crowns the cart costs; null when unknown or not enough.
 */
interface GetCrownBalanceWithCartUseCase2 {
    operator fun invoke(): Long?
}
