package com.yandex.pay.base.network.usecases.cardbinding

import com.yandex.pay.base.core.models.cards.EncryptedCardData
import com.yandex.pay.core.auth.model.OAuthToken
import com.yandex.pay.core.auth.model.TokenState
import com.yandex.pay.core.auth.repository.IAuthFacade
import com.yandex.pay.core.mvi.usecases.BackendUseCase
import com.yandex.pay.core.network.api.trust.TrustApi
import com.yandex.pay.core.network.models.NewCardBindingRequestDto
import com.yandex.pay.core.network.models.NewCardBindingResponseDto
import com.yandex.pay.core.network.models.cards.CardBindingId
import com.yandex.pay.core.network.models.trust.TrustEnvironment
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

/**
 * Requests Trust for new card bindings creation
 * 1. First, we get OAuth token from the auth facade.
 * 2. We create a model with params needed to perform API call.
 * 3. We perform API call and return the result.
 * 4. If there is no OAuth token we throw an exception.
 */
internal class BackendNewCardBindingUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val api: TrustApi,
    private val authFacade: IAuthFacade,
    private val trustEnvironment: TrustEnvironment,
) : BackendUseCase<EncryptedCardData, NewCardBindingRequestDto, NewCardBindingResponseDto, CardBindingId>(dispatchers) {

    override suspend fun performRequest(request: NewCardBindingRequestDto): Result<NewCardBindingResponseDto> {
        // The token state is checked on each request. An Empty or Initial state throws instead of
        // returning a failed Result.
        val oauthToken: OAuthToken = when (val state = authFacade.currentState) {
            is TokenState.Authorized -> state.token
            is TokenState.Empty -> throw IllegalStateException("empty oauth token")
            is TokenState.Initial -> throw IllegalStateException("initial oauth token")
        }
        return api.newCardBinding(
            oauthToken.value,
            trustEnvironment.serviceToken,
            request,
        )
    }

    /**
     * Only the binding id is kept from the response.
     */
    override fun transformResponse(response: NewCardBindingResponseDto) =
        CardBindingId(value = response.bindingData.id)

    override fun transformRequest(params: EncryptedCardData): NewCardBindingRequestDto {
        // hashAlgorithm is sent as encryptionMethod. merchantCode reuses the serviceToken value,
        // the same token passed alongside the request in performRequest.
        return NewCardBindingRequestDto(
            cardDataEncrypted = params.dataEncryptedBase64,
            hashAlgorithm = params.hashAlgorithm,
            serviceToken = trustEnvironment.serviceToken.value,
            regionId = trustEnvironment.regionId.value
        )
    }
}
