package com.yandex.pay.base.presentation.features.cart.impl.cases

import com.yandex.pay.base.presentation.features.cart.api.models.CartInfo
import com.yandex.pay.base.presentation.features.cart.api.repository.CartInfoRepository
import com.yandex.pay.core.mvi.usecases.FlowUseCase
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The stored cart and every later change of it; null while no cart has been published.
 */
internal class GetCartInfoFlowUseCase @Inject constructor(
    dispatcher: CoroutineDispatchers,
    private val cartInfoRepository: CartInfoRepository,
) : FlowUseCase<Unit, CartInfo?>(dispatcher.mainImmediate) {

    override fun run(params: Unit): Flow<CartInfo?> = cartInfoRepository.cartInfo
}
