package com.yandex.pay.base.network.usecases.cardbinding

import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.core.auth.model.OAuthToken
import com.yandex.pay.core.auth.model.TokenState
import com.yandex.pay.core.auth.repository.IAuthFacade
import com.yandex.pay.core.mvi.usecases.FlowUseCase
import com.yandex.pay.core.network.api.trust.TrustApi
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.CheckCardBindingRequestDto
import com.yandex.pay.core.network.models.cards.PurchaseToken
import com.yandex.pay.core.network.models.trust.TrustEnvironment
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

/**
 * Requests Trust to check card binding status.
 * 1. First, we get OAuth token from the auth facade.
 * 2. We create a model with params needed to perform API call.
 * 3. We perform API call, the polling handler emits into the flow.
 * 4. If something went wrong we report and throw an exception.
 */
internal class BackendCheckCardBindingUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val api: TrustApi,
    private val authFacade: IAuthFacade,
    private val trustEnvironment: TrustEnvironment,
    private val metrica: Metrica,
) : FlowUseCase<PurchaseToken, CardBindingState>(coroutineDispatchers.io) {

    override fun run(params: PurchaseToken): Flow<CardBindingState> = flow {
        // The token is read when the flow is collected, not when run is called. An Empty or
        // Initial state fails the flow before any request is sent.
        val oauthToken: OAuthToken = when (val state = authFacade.currentState) {
            is TokenState.Authorized -> state.token
            is TokenState.Empty -> throw IllegalStateException("empty oauth token")
            is TokenState.Initial -> throw IllegalStateException("initial oauth token")
        }
        // The handler emits polling results into this same collector. Flow forbids emitting from
        // another coroutine context, so those emissions must stay in this coroutine.
        val handler = CardBindingPollingHandler(collector = this)
        api.checkCardBinding(
            oauthToken.value,
            trustEnvironment.serviceToken,
            CheckCardBindingRequestDto(purchaseToken = params),
            handler,
        ).onFailure {
            // The failure is reported first so it is logged even if the collector catches it. It
            // is then rethrown so the collector sees an error instead of normal completion.
            metrica.reportException(it, "Check card binding failed")
            throw it
        }
    }
}
