/*
 * Session-scoped store of the current cart. It starts as null and changes only through reduce.
 * Readers get the read-only cartInfo view of the same flow.
 */
package com.yandex.pay.base.presentation.features.cart.realization.repository

import com.yandex.pay.base.presentation.features.cart.api.models.CartInfo
import com.yandex.pay.base.presentation.features.cart.api.repository.CartInfoRepository
import com.yandex.pay.core.di.scopes.SessionScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@SessionScope
internal class CartInfoRepositoryImpl @Inject constructor() : CartInfoRepository {

    private val state = MutableStateFlow<CartInfo?>(null)

    override val cartInfo: StateFlow<CartInfo?> = state.asStateFlow()

    override fun reduce(reducer: (CartInfo?) -> CartInfo) {
        // update retries the reducer if another write lands first, so the reducer may run more
        // than once for one call.
        state.update(reducer)
    }
}
