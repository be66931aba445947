/*
 * Exposes the merchant's button cashback as a flow that repeats the cashback fetch on each auth
 * token state emission. The results are shared among all collectors.
 */
package com.yandex.pay.base.data.repositories.cashback

import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.core.repositories.cashback.IButtonCashbackRepository
import com.yandex.pay.base.core.usecases.network.cashback.GetButtonCashbackUseCase
import com.yandex.pay.core.auth.repository.IAuthFacade
import com.yandex.pay.core.di.scopes.SessionScope
import com.yandex.pay.core.utils.coroutines.CoroutineScopes

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

@SessionScope
internal class ButtonCashbackRepositoryImpl @Inject constructor(
    coroutineScopes: CoroutineScopes,
    authFacade: IAuthFacade,
    private val getButtonCashbackUseCase: GetButtonCashbackUseCase,
    private val merchantData: MerchantData,
) : IButtonCashbackRepository {

    // Every token state change requests the cashback again
    override val buttonCashbackFlow = authFacade.tokenState
        .map {
            // The emitted token is ignored, and every fetch uses the same merchantData. Because
            // map is sequential, a slow fetch delays handling of the next emission.
            getButtonCashbackUseCase.execute(merchantData)
        }
        .shareIn(
            scope = coroutineScopes.appScope,
            started = SharingStarted.WhileSubscribed(),
            replay = REPLAY_COUNT
        )

    companion object {
        // With WhileSubscribed, fetching runs in appScope only while the flow is collected. The
        // one cached result reaches each new collector at once.
        private const val REPLAY_COUNT = 1
    }
}
