package app.loyalty.impl

import app.loyalty.LoadCrownBalanceUseCase
import auth.GetAuthTokenUseCase
import io.reactivex.Completable
import javax.inject.Inject
import repository.LoyaltyBonusRepository

class LoadCrownBalanceUseCaseImpl @Inject constructor(
    private val loyaltyBonusRepository: LoyaltyBonusRepository,
    private val getAuthTokenUseCase: GetAuthTokenUseCase
) : LoadCrownBalanceUseCase {

    /**
     * The token is read on subscription, so a session started after this call is used. Without a
     * token there is nothing to load.
     */
    override fun invoke(): Completable = Completable.defer {
        val token = getAuthTokenUseCase()
        if (token.isNullOrEmpty()) {
            Completable.complete()
        } else {
            loyaltyBonusRepository.getCrownsBalanceFromRemote(token).ignoreElement()
        }
    }
}
