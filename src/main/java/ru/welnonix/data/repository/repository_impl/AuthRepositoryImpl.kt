/*
 * Turns domain auth requests into network models with private extension functions, calls the
 * remote auth source, and maps the responses back into domain types. OTP sign requests are
 * enriched at build time with the push token and device id read from marketing prefs. Hash
 * requests, plain-text posts and Yandex ID sign-in return the remote results with at most a single
 * field taken out.
 */
package ru.welnonix.data.repository.repository_impl

import io.reactivex.Completable
import io.reactivex.Single
import repository.AuthRepository
import ru.welnonix.data.network.model.auth.CodePrimarySourceMapper
import ru.welnonix.data.network.model.auth.JsonAuthTokenRequest
import ru.welnonix.data.network.model.auth.JsonSignRequestModel
import ru.welnonix.data.network.model.auth.JsonUserTokenResponse
import ru.welnonix.data.network.model.auth.YandexIdRequestModel
import ru.welnonix.data.network.source.AuthSource
import ru.welnonix.data.prefs.source.MarketingPrefs
import ru.welnonix.domain.model.auth.AuthDataForConfirmOTPCode
import ru.welnonix.domain.model.auth.SignAuthData
import ru.welnonix.domain.model.auth.SignDataForGetOTPCode
import ru.welnonix.domain.model.auth.UserTokenInfo
import javax.inject.Inject

class AuthRepositoryImpl @Inject constructor(
    private val authRemoteDataSource: AuthSource,
    private val pushLocalDataSource: MarketingPrefs
): AuthRepository {

    override fun requestToken(request: SignDataForGetOTPCode): Single<SignAuthData>
    = authRemoteDataSource.signRequest(request.toSignRequestModel())
        .map {
            // The response's code-source string is converted through CodePrimarySourceMapper, and
            // hash and devCode are copied as received.
            SignAuthData(it.hash, it.devCode, CodePrimarySourceMapper.fromString(it.primaryCodeSource))
        }

    override fun requestAuthHash(): Single<String>
        = authRemoteDataSource.getAuthHash()
            .map { it.hash }

    override fun confirmOTP(request: AuthDataForConfirmOTPCode): Single<UserTokenInfo>
        = authRemoteDataSource.requestAuthToken(request.toAuthTokenRequest())
            .map { it.toUserTokenInfo() }

    override fun postPlainText(token: String, data: String): Completable =
        authRemoteDataSource.postPlainText(token, data)

    /**
     * The return type is inferred from loginWithYandexId and passed through with no mapping.
     */
    override fun signInWithYandexId(yandexIdRequest: YandexIdRequestModel) =
        authRemoteDataSource.loginWithYandexId(yandexIdRequest)

    private fun JsonUserTokenResponse.toUserTokenInfo() = UserTokenInfo(isNewUser, token)
    /**
     * Every token request carries the same fixed store identifier alongside the user's code and
     * hash.
     */
    private fun AuthDataForConfirmOTPCode.toAuthTokenRequest() = JsonAuthTokenRequest(code, hash, "storeGooglePlay")
    /**
     * The prefs are read each time a request is built, so the values sent are the current ones
     * rather than values captured at construction.
     */
    private fun SignDataForGetOTPCode.toSignRequestModel() = JsonSignRequestModel(
        phone, inviteCode, hash,
        pushLocalDataSource.getFirebaseToken(), pushLocalDataSource.getSailplayDeviceId(),
        isPushAllowed
    )

}
