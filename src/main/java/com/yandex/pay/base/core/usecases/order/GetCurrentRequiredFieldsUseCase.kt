/*
 * Turns the required-fields flow into a one-shot suspend call by taking its first value, and runs
 * on the default dispatcher.
 */
package com.yandex.pay.base.core.usecases.order

import com.yandex.pay.base.core.models.renderdetails.RequiredFields
import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.mvi.usecases.execute
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.flow.first

internal class GetCurrentRequiredFieldsUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val getRequiredFieldsFlowUseCase: GetRequiredFieldsFlowUseCase,
) : UseCase<
        Unit,
        RequiredFields,
        >(dispatcher = dispatchers.default) {

    /**
     * first() suspends until the flow emits once, then stops collecting; if the flow completes
     * without emitting, it throws NoSuchElementException.
     */
    override suspend fun run(params: Unit): RequiredFields =
        getRequiredFieldsFlowUseCase.execute().first()
}
