/*
 * Exposes the user's default payment method as a flow built from the repository's state flow. The
 * Initial state is dropped, so subscribers see nothing until the repository reaches Data or Error.
 * Data yields its payment method and Error yields null. The work runs on the main-immediate
 * dispatcher passed to FlowUseCase.
 */
package com.yandex.pay.base.core.usecases.cards

import com.yandex.pay.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.base.data.repositories.cards.DefaultPaymentMethodRepositoryState
import com.yandex.pay.base.data.repositories.cards.DefaultUserPaymentMethodRepository
import com.yandex.pay.core.mvi.usecases.FlowUseCase
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map

internal class GetDefaultPaymentMethodUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val defaultUserPaymentMethodRepository: DefaultUserPaymentMethodRepository,
) : FlowUseCase<Unit, UserPaymentMethod?>(coroutineDispatchers.mainImmediate) {

    override fun run(params: Unit): Flow<UserPaymentMethod?> {
        return defaultUserPaymentMethodRepository.stateFlow
            .filterNot { state -> state is DefaultPaymentMethodRepositoryState.Initial }
            .map { state ->
                when (state) {
                    is DefaultPaymentMethodRepositoryState.Data -> state.paymentMethod
                    // An error becomes null, which GetPaymentMethodsUseCase turns into
                    // SelectedPaymentMethod.NewCard. The Initial branch never runs after the
                    // filter above, but the when must list it to be exhaustive.
                    DefaultPaymentMethodRepositoryState.Error,
                    DefaultPaymentMethodRepositoryState.Initial -> {
                        null
                    }
                }
            }
    }
}
