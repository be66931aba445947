package com.yandex.pay.base.core.usecases.network.cashback

import com.yandex.pay.base.core.models.cashback.Cashback
import com.yandex.pay.base.core.models.cashback.CashbackOwner
import com.yandex.pay.base.network.usecases.cashback.BackendGetBoltCashbackUseCase
import com.yandex.pay.core.mvi.usecases.BackendMediatorUseCase
import javax.inject.Inject

/**
 * Requests the cashback the payment of the cart gives.
 */
internal class RequestBoltCashbackUseCase @Inject constructor(
    backendUseCase: BackendGetBoltCashbackUseCase,
) : BackendMediatorUseCase<CashbackOwner, Cashback>(backendUseCase)
