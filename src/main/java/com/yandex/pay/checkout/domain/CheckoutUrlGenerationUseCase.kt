/*
 * Builds the URL and auth header the web checkout is loaded with, running on the IO dispatcher.
 * With an authorized token it assembles an HTTPS URL on the configured authority carrying
 * analytics ids and the payment sheet serialized to JSON, and pairs it with an OAuth Authorization
 * header. Initial and empty token states return a failed Result rather than a URL.
 */
package com.yandex.pay.checkout.domain

import android.net.Uri
import com.yandex.pay.base.core.repositories.paymentsheet.IPaymentSheetRepository
import com.yandex.pay.checkout.converters.WebPaymentSheetConverter
import com.yandex.pay.checkout.models.Authority
import com.yandex.pay.checkout.models.CheckoutLoadingData
import com.yandex.pay.checkout.models.ConnectionMessageDto
import com.yandex.pay.checkout.models.PostMessageDto
import com.yandex.pay.checkout.models.WebPaymentSheetDto
import com.yandex.pay.core.auth.model.OAuthToken
import com.yandex.pay.core.auth.model.TokenState
import com.yandex.pay.core.auth.repository.IAuthFacade
import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.network.api.pay.PayApiBaseUrl
import com.yandex.pay.core.network.common.NetworkScheme
import com.yandex.pay.core.network.models.session.SessionId
import com.yandex.pay.core.network.serializer.Serializer
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import kotlin.collections.mapOf
import kotlin.reflect.typeOf
import javax.inject.Inject

internal class CheckoutUrlGenerationUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val baseUrl: PayApiBaseUrl,
    private val authority: Authority,
    private val authFacade: IAuthFacade,
    private val serializer: Serializer,
    private val sessionId: SessionId,
    private val paymentSheetRepository: IPaymentSheetRepository,
    private val webPaymentSheetConverter: WebPaymentSheetConverter
) : UseCase<Unit, Result<CheckoutLoadingData>>(dispatchers.io) {

    override suspend fun run(params: Unit): Result<CheckoutLoadingData> =
        when (val tokenState = authFacade.currentState) {
            is TokenState.Authorized -> {
                val oauthToken = OAuthToken(tokenState.token.value)

                // Uri.Builder percent-encodes each query value, so the raw JSON is safe to append;
                // the __YP__ payload wraps the converted sheet in a payment post message for
                // channel "*" with the API base URL as its source.
                val checkoutUrl = Uri.Builder()
                    .scheme(NetworkScheme.SCHEME_HTTPS.getValue())
                    .authority(authority.value)
                    .path(CHECKOUT_PATH)
                    .appendQueryParameter(YANDEX_METRICA_UID_KEY, generateUid())
                    .appendQueryParameter(YANDEX_METRICA_MSID_KEY, sessionId.value)
                    .appendQueryParameter(YANDEX_METRICA_MCID_KEY, YANDEX_METRICA_MCID_VALUE)
                    .appendQueryParameter(
                        YANDEX_PAY_KEY,
                        serializer.encodeToJson(
                            ConnectionMessageDto(
                                payload = PostMessageDto.payment(getPaymentSheet()),
                                channel = CHANNEL,
                                sourceUrl = baseUrl.value
                            ),
                            typeOf<ConnectionMessageDto<PostMessageDto>>()
                        )
                    )
                    .toString()

                // The header value joins prefix and token with a single space, e.g. "OAuth
                // abc123".
                Result.success(
                    CheckoutLoadingData(
                        url = checkoutUrl,
                        additionalHeader = mapOf(
                            AUTHORIZATION_HEADER to "$AUTHORIZATION_HEADER_PREFIX ${oauthToken.value}"
                        )
                    )
                )
            }

            is TokenState.Initial -> Result.failure(IllegalArgumentException("initial oauth token"))
            is TokenState.Empty -> Result.failure(IllegalArgumentException("empty oauth token"))
        }

    /**
     * Yields 19 random decimal digits, e.g. "4820193756012837465"; leading zeros can occur, so the
     * value is kept as a string.
     */
    private fun generateUid(): String {
        val source = ('0'..'9').toList()

        return (1..UID_SIZE)
            .map { source.random() }
            .joinToString("")
    }

    /**
     * requireNotNull throws IllegalArgumentException when the repository returns null; run does
     * not catch it, so it propagates to the caller.
     */
    private suspend fun getPaymentSheet(): WebPaymentSheetDto =
        paymentSheetRepository.getPaymentSheet()
            .let { webPaymentSheetConverter.convert(from = requireNotNull(it)) }

    private companion object {
        const val CHECKOUT_PATH = "/web/mobile/checkout"
        /**
         * Digit count of the generated ymuid value.
         */
        const val UID_SIZE = 19
        const val YANDEX_METRICA_UID_KEY = "ymuid"
        const val YANDEX_METRICA_MSID_KEY = "msid"
        const val YANDEX_METRICA_MCID_KEY = "mcid"
        const val YANDEX_PAY_KEY = "__YP__"
        const val AUTHORIZATION_HEADER = "Authorization"
        const val AUTHORIZATION_HEADER_PREFIX = "OAuth"
        const val CHANNEL = "*"
        const val YANDEX_METRICA_MCID_VALUE = "0"
    }
}
