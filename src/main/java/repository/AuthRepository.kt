package repository

import io.reactivex.Completable
import io.reactivex.Single
import ru.welnonix.data.network.model.auth.YandexIdRequestModel
import ru.welnonix.domain.model.auth.AuthDataForConfirmOTPCode
import ru.welnonix.domain.model.auth.SignAuthData
import ru.welnonix.domain.model.auth.SignDataForGetOTPCode
import ru.welnonix.domain.model.auth.UserTokenInfo
import ru.welnonix.domain.model.auth.YandexIdAuthData

/**
 * Sign-in on the server: the one-time hash, the SMS code request and its confirmation, Yandex ID
 * and the kiosk sign-in by QR code.
 */
interface AuthRepository {

    /** Asks the server to send the SMS code to the phone of [request]. */
    fun requestToken(request: SignDataForGetOTPCode): Single<SignAuthData>

    /** A new hash that the code request and its confirmation carry. */
    fun requestAuthHash(): Single<String>

    /** Exchanges the SMS code for the user's token. */
    fun confirmOTP(request: AuthDataForConfirmOTPCode): Single<UserTokenInfo>

    /** Signs the user in on a kiosk: [data] is what the kiosk's QR code holds. */
    fun postPlainText(token: String, data: String): Completable

    fun signInWithYandexId(yandexIdRequest: YandexIdRequestModel): Single<YandexIdAuthData>
}
