/*
 * Verifies a card binding by its binding id and yields the purchase token from the backend's
 * answer. performRequest needs an authorized OAuth token from the auth facade and a uid from the
 * user details use case. It then calls verifyBinding with these, the trust environment's service
 * token and the request. A missing token or a failed user details request is thrown rather than
 * returned from this method as a failed Result.
 */
package com.yandex.pay.base.network.usecases.cardbinding

import com.yandex.pay.base.core.usecases.network.user.RequestUserDetailsUseCase
import com.yandex.pay.core.auth.model.OAuthToken
import com.yandex.pay.core.auth.model.TokenState
import com.yandex.pay.core.auth.repository.IAuthFacade
import com.yandex.pay.core.mvi.usecases.BackendUseCase
import com.yandex.pay.core.network.api.mobpayment.MobilePaymentApi
import com.yandex.pay.core.network.models.VerifyBindingRequestDto
import com.yandex.pay.core.network.models.VerifyBindingResponseDto
import com.yandex.pay.core.network.models.cards.CardBindingId
import com.yandex.pay.core.network.models.cards.PurchaseToken
import com.yandex.pay.core.network.models.trust.TrustEnvironment
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers

import javax.inject.Inject

internal class BackendVerifyCardBindingUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val api: MobilePaymentApi,
    private val authFacade: IAuthFacade,
    private val userDetailsUseCase: RequestUserDetailsUseCase,
    private val trustEnvironment: TrustEnvironment,
) : BackendUseCase<CardBindingId, VerifyBindingRequestDto, VerifyBindingResponseDto, PurchaseToken>(dispatchers) {

    override fun transformRequest(params: CardBindingId) = VerifyBindingRequestDto(
        cardBindingId = params,
    )

    /**
     * Only purchaseToken is kept from the response.
     */
    override fun transformResponse(response: VerifyBindingResponseDto) = PurchaseToken(
        response.purchaseToken,
    )

    override suspend fun performRequest(request: VerifyBindingRequestDto): Result<VerifyBindingResponseDto> {
        val authState = authFacade.currentState
        // The when covers every TokenState checked here. Empty and Initial both throw
        // IllegalStateException through error, so verification only goes ahead once authorized.
        val token = when (authState) {
            is TokenState.Authorized -> authState.token
            is TokenState.Empty -> error("empty oauth token")
            is TokenState.Initial -> error("initial oauth token")
        }

        // User details are requested again on each verification. getOrThrow rethrows their failure
        // before any verify call is made.
        val userDetails = userDetailsUseCase.execute(Unit).getOrThrow()
        return api.verifyBinding(
            uid = userDetails.uid,
            oAuthToken = token.value,
            serviceToken = trustEnvironment.serviceToken,
            verifyBindingRequestDto = request,
        )
    }
}
