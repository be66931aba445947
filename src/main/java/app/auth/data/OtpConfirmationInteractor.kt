/*
 * Runs OTP confirmation as a single Rx chain in which each step starts only after the previous one
 * succeeds, and the caller receives the UserTokenInfo the server returned. A failed confirmation,
 * a blank token, a failed profile load or a failed token save fails the whole Single. Crown
 * balance and recommendation event errors are swallowed.
 */
package app.auth.data

import app.feature.interactor.AuthSessionInteractor
import io.reactivex.Completable
import io.reactivex.Single
import app.loyalty.LoadCrownBalanceUseCase
import usecase.LoadUserDataUseCase
import usecase.OtpConfirmationUseCase
import ru.welnonix.data.prefs.source.AuthMethodLocalDataSource
import ru.welnonix.domain.interactor.RecommendationEventsInteractor
import ru.welnonix.domain.model.auth.AuthDataForConfirmOTPCode
import ru.welnonix.domain.model.auth.AuthMethod
import ru.welnonix.domain.model.auth.RecSystemAuth
import ru.welnonix.domain.model.auth.UserTokenInfo
import repository.AuthRepository
import javax.inject.Inject

// === Feature: Auth ===

/**
 * Confirms the OTP code, loads the user's data, starts the auth session
 * and reports the authorization to the recommendation system.
 */
class OtpConfirmationInteractor @Inject constructor(
    private val authRepository: AuthRepository,
    private val authSessionInteractor: AuthSessionInteractor,
    private val loadUserDataUseCase: LoadUserDataUseCase,
    private val loadCrownBalanceUseCase: LoadCrownBalanceUseCase,
    private val authMethodLocalDataSource: AuthMethodLocalDataSource,
    private val recommendationEventsInteractor: RecommendationEventsInteractor
) : OtpConfirmationUseCase {

    /**
     * The method is saved as DEFAULT before the token is checked, so it stays stored even when a
     * blank token later fails the chain; authMethod is used only as the label of the
     * recommendation event.
     */
    override fun confirmOtp(
        request: AuthDataForConfirmOTPCode,
        authMethod: String
    ): Single<UserTokenInfo> =
        authRepository.confirmOTP(request)
            .doOnSuccess { saveDefaultAuthMethod(it) }
            .flatMap { onTokenReceived(it) }
            .flatMap { startAuthSession(authMethod, it) }

    private fun handleUserToken(userTokenInfo: UserTokenInfo): Single<UserTokenInfo> =
        if (userTokenInfo.token.isNotBlank()) {
            // The profile is loaded before the token is saved, so a failed profile load leaves no
            // token saved.
            persistTokenAndSync(userTokenInfo).andThen(Single.just(userTokenInfo))
        } else {
            Single.error(Exception("Токен в ответе сервера не должен быть пустым"))
        }

    private fun persistTokenAndSync(userTokenInfo: UserTokenInfo): Completable =
        loadUserDataUseCase(userTokenInfo.token)
            .andThen(authSessionInteractor.saveToken(userTokenInfo.token))
            .andThen(syncCrownBalance())

    private fun syncCrownBalance(): Completable =
        Completable.defer {
            // defer makes the balance call only at subscription, after the token is saved, and
            // onErrorComplete keeps a balance failure from failing the login.
            loadCrownBalanceUseCase()
        }.onErrorComplete()

    private fun saveDefaultAuthMethod(loginResult: UserTokenInfo) {
        authMethodLocalDataSource.saveAuthMethod(AuthMethod.DEFAULT)
    }

    private fun onTokenReceived(loginResult: UserTokenInfo): Single<UserTokenInfo> {
        return handleUserToken(loginResult)
    }

    private fun startAuthSession(
        authMethod: String,
        loginResult: UserTokenInfo
    ): Single<UserTokenInfo> {
        return sendAuthorizedEvent(loginResult.isNewUser, authMethod)
            .andThen(Single.just(loginResult))
    }

    private fun sendAuthorizedEvent(
        isRegistered: Boolean,
        authData: String
    ): Completable {
        // A new user (isNewUser passed in as isRegistered) is reported as RegistrationType,
        // otherwise as AuthenticationType, both carrying the caller's method string; send failures
        // are ignored.
        val methodString =
            if (isRegistered) RecSystemAuth.RegistrationType(authData) else RecSystemAuth.AuthenticationType(
                authData
            )
        return recommendationEventsInteractor.sendUserAuthorized(methodString)
            .onErrorComplete()
    }
}
