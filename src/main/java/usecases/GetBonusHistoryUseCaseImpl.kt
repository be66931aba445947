package usecases

import app.feature.interactor.AuthSessionInteractor
import io.reactivex.Single
import ru.welnonix.data.network.source.UserProfileRemoteDataSource
import ru.welnonix.domain.model.profile.BonusTransaction

class GetBonusHistoryUseCaseImpl(
    private val userProfileRemoteDataSource: UserProfileRemoteDataSource,
    private val authSessionInteractor: AuthSessionInteractor
) : GetBonusHistoryUseCase {

    /**
     * The token is read when subscribed, so a login between creation and subscription is seen.
     */
    override fun invoke(): Single<List<BonusTransaction>> =
        Single.defer { userProfileRemoteDataSource.getBonusCardTransactions(authSessionInteractor.token) }
}
