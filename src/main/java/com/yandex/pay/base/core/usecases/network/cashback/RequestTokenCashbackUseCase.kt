package com.yandex.pay.base.core.usecases.network.cashback

import com.yandex.pay.base.core.models.cashback.Cashback
import com.yandex.pay.base.core.models.paytoken.TokenCashbackParams
import com.yandex.pay.base.network.usecases.cashback.BackendGetTokenCashbackUseCase
import com.yandex.pay.core.mvi.usecases.BackendMediatorUseCase
import javax.inject.Inject

/**
 * Requests the cashback the payment of the token gives.
 */
internal class RequestTokenCashbackUseCase @Inject constructor(
    backendUseCase: BackendGetTokenCashbackUseCase,
) : BackendMediatorUseCase<TokenCashbackParams, Cashback>(backendUseCase)
