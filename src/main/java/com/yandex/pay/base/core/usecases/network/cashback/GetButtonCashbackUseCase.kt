package com.yandex.pay.base.core.usecases.network.cashback

import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.core.models.cashback.ButtonCashback
import com.yandex.pay.base.network.usecases.cashback.BackendGetButtonCashbackUseCase
import com.yandex.pay.core.mvi.usecases.BackendMediatorUseCase
import javax.inject.Inject

/**
 * Loads the cashback the pay button advertises for the merchant.
 */
internal class GetButtonCashbackUseCase @Inject constructor(
    backendUseCase: BackendGetButtonCashbackUseCase,
) : BackendMediatorUseCase<MerchantData, ButtonCashback>(backendUseCase)
