/*
 * Exposes the repository's stateFlow as a flow use case on the default dispatcher;
 * GetCurrentRequiredFieldsUseCase reads only its first value.
 */
package com.yandex.pay.base.core.usecases.order

import com.yandex.pay.base.core.models.renderdetails.RequiredFields
import com.yandex.pay.base.core.repositories.order.RequiredFieldsRepository
import com.yandex.pay.core.mvi.usecases.FlowUseCase
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

internal class GetRequiredFieldsFlowUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val requiredFieldsRepository: RequiredFieldsRepository,
) : FlowUseCase<
        Unit,
        RequiredFields,
        >(dispatcher = dispatchers.default) {

    /**
     * Returns the repository's flow unchanged, so collectors keep receiving later updates; nothing
     * is mapped, filtered or cached here.
     */
    override fun run(params: Unit): Flow<RequiredFields> =
        requiredFieldsRepository.stateFlow
}
