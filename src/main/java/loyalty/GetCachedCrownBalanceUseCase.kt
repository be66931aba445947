package loyalty

/**
 * The user's crown balance as last loaded, or null when none has been loaded yet.
 */
interface GetCachedCrownBalanceUseCase {
    operator fun invoke(): Long?
}
