package loyalty

/**
 * Whether the loyalty programme is available to the user, as last answered by the server.
 */
interface IsLoyaltyAvailableUseCase {
    operator fun invoke(): Boolean
}
