/*
 * Signs in with Yandex ID, then stores the method as YANDEX, loads the profile with the returned
 * token, saves the token, refreshes the crown balance and sends an authorized event. The response
 * from signInWithYandexId is handed back unchanged only after all these steps finish, and only
 * profile or token save failures fail the login.
 */
package app.auth.data

import app.feature.interactor.AuthSessionInteractor
import io.reactivex.Completable
import io.reactivex.Single
import usecase.LoadUserDataUseCase
import usecase.YandexIdLoginUseCase
import auth.GetAuthTokenUseCase
import ru.welnonix.data.network.model.auth.YandexIdRequestModel
import ru.welnonix.data.prefs.source.AuthMethodLocalDataSource
import ru.welnonix.domain.interactor.RecommendationEventsInteractor
import ru.welnonix.domain.model.auth.AuthMethod
import ru.welnonix.domain.model.auth.RecSystemAuth
import ru.welnonix.domain.model.auth.YandexIdAuthData
import repository.AuthRepository
import repository.LoyaltyBonusRepository
import javax.inject.Inject

// === Feature: Auth ===

/**
 * Logs in with Yandex ID, loads the user's data, starts the auth session
 * and reports the authorization to the recommendation system.
 */
class YandexIdLoginInteractor @Inject constructor(
    private val authRepository: AuthRepository,
    private val loadUserDataUseCase: LoadUserDataUseCase,
    private val authSessionInteractor: AuthSessionInteractor,
    private val loyaltyBonusRepository: LoyaltyBonusRepository,
    private val getAuthTokenUseCase: GetAuthTokenUseCase,
    private val authMethodLocalDataSource: AuthMethodLocalDataSource,
    private val recommendationEventsInteractor: RecommendationEventsInteractor
) : YandexIdLoginUseCase {

    /**
     * YANDEX is saved as soon as sign-in succeeds, before profile loading, so it stays saved even
     * if a later step fails.
     */
    override fun loginWithYandex(yandexIdRequest: YandexIdRequestModel): Single<YandexIdAuthData> =
        authRepository.signInWithYandexId(yandexIdRequest)
            .doOnSuccess { saveYandexAuthMethod(it) }
            .flatMap { onYandexResponse(it) }
            .flatMap { startYandexSession(it) }

    private fun saveYandexAuthMethod(loginResponse: YandexIdAuthData) {
        authMethodLocalDataSource.saveAuthMethod(AuthMethod.YANDEX)
    }

    private fun onYandexResponse(loginResponse: YandexIdAuthData): Single<YandexIdAuthData> {
        // toSingle emits the original response only after the load, save and balance chain
        // completes; an error there fails the login Single.
        return saveTokenAndSync(loginResponse).toSingle { returnResponse(loginResponse) }
    }

    private fun returnResponse(loginResponse: YandexIdAuthData): YandexIdAuthData {
        return loginResponse
    }

    private fun startYandexSession(loginResponse: YandexIdAuthData): Single<YandexIdAuthData> {
        return sendYandexAuthorized(loginResponse.isNewUser)
            .andThen(Single.just(loginResponse))
    }

    private fun saveTokenAndSync(loginResponse: YandexIdAuthData): Completable {
        return loadUserDataUseCase(loginResponse.token)
            .andThen(authSessionInteractor.saveToken(loginResponse.token))
            .andThen(syncCrownBalance())
    }

    private fun syncCrownBalance(): Completable =
        Completable.defer {
            // The token is read inside defer, so at subscription time, after saveToken has
            // completed, rather than when the chain is built; a null token becomes empty and
            // balance errors are swallowed.
            loyaltyBonusRepository.getCrownsBalanceFromRemote(getAuthTokenUseCase().orEmpty()).ignoreElement()
        }.onErrorComplete()

    private fun sendYandexAuthorized(isRegistered: Boolean): Completable {
        // The event always carries the fixed label yandex_id; new users are reported as
        // RegistrationType and send failures are ignored.
        val methodString =
            if (isRegistered) RecSystemAuth.RegistrationType("yandex_id") else RecSystemAuth.AuthenticationType(
                "yandex_id"
            )
        return recommendationEventsInteractor.sendUserAuthorized(methodString)
            .onErrorComplete()
    }
}
