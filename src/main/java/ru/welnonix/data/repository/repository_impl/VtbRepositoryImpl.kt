/*
 * Each VtbApi call is unwrapped to a string, a flag or an optional balance and then passed through
 * mapErrors. The status, confirm and delete calls also update the shared hasLinkedVtb flag when
 * they succeed. hasLinkedVtbCard reads that flag without making a request.
 */
package ru.welnonix.data.repository.repository_impl

import app.network.api.VtbApi
import errors.ClientException
import errors.ConnectionException
import errors.ServerValidationException
import io.reactivex.Single
import parser.ErrorMessageParser
import repository.VtbRepository
import retrofit2.HttpException
import ru.welnonix.data.network.model.payment.vtb.VtbConfirmOtpRequestJson
import java.io.IOException
import java.util.Optional

/**
 * VTB bonuses through [VtbApi]. Whether a card is linked is kept from the last status the server
 * gave. A failed request becomes [ConnectionException] when there was no answer,
 * [ServerValidationException] when the server explained the refusal, and [ClientException] for
 * any other refused request.
 */
class VtbRepositoryImpl(
    private val vtbApi: VtbApi,
) : VtbRepository {

    /**
     * Volatile makes a write from a stream callback visible to a later hasLinkedVtbCard call on
     * any thread.
     */
    @Volatile
    private var hasLinkedVtb = false

    override fun hasLinkedVtbCard(): Boolean = hasLinkedVtb

    override fun getUserVtbStatus(token: String): Single<Boolean> =
        vtbApi.getStatus(token)
            .map { it.response.hasLinkedVtb }
            .doOnSuccess { hasLinkedVtb = it }
            .mapErrors()

    override fun updateUserVtbStatus(status: Boolean) {
        hasLinkedVtb = status
    }

    override fun sendOtp(token: String): Single<String> =
        vtbApi.sendOtp(token).map { it.response.otpToken.orEmpty() }.mapErrors()

    override fun confirmOtp(token: String, request: VtbConfirmOtpRequestJson): Single<String> =
        vtbApi.confirmOtp(token, request)
            .map { it.response.otpToken.orEmpty() }
            .doOnSuccess { hasLinkedVtb = true }
            .mapErrors()

    override fun renewOtp(token: String): Single<String> =
        vtbApi.renewOtp(token).map { it.response.otpToken.orEmpty() }.mapErrors()

    override fun register(token: String): Single<String> =
        vtbApi.register(token).map { it.status.orEmpty() }.mapErrors()

    override fun delete(token: String): Single<String> =
        vtbApi.delete(token)
            .map { it.status.orEmpty() }
            .doOnSuccess { hasLinkedVtb = false }
            .mapErrors()

    override fun getBalance(token: String): Single<Optional<Long>> =
        vtbApi.getBalance(token).map { Optional.ofNullable(it.response.balance) }.mapErrors()

    /**
     * Only IOException and HttpException are translated. Any other error, including one thrown by
     * an earlier map step, passes through unchanged.
     */
    private fun <T : Any> Single<T>.mapErrors(): Single<T> = onErrorResumeNext { error: Throwable ->
        Single.error(
            when (error) {
                is IOException -> ConnectionException(error)
                is HttpException -> {
                    val message = ErrorMessageParser.parse(error)?.getExtendedErrorMessage()
                    if (message != null) {
                        // An empty subtitle becomes null, so the exception never carries an empty
                        // subtitle.
                        ServerValidationException(message.title, message.subtitle.ifEmpty { null })
                    } else {
                        // With no parsable message only the HTTP status is kept; for example, a
                        // 404 response gives ClientException(404).
                        ClientException(error.code())
                    }
                }
                else -> error
            }
        )
    }
}
