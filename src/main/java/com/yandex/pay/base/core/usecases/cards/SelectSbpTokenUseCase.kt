/*
 * Makes the SBP token with the given id the user's default payment method. run first writes the
 * matching token into the default-method repository state. It then passes the same raw id,
 * rewrapped as a payment method id, to the settings use case.
 */
package com.yandex.pay.base.core.usecases.cards

import com.yandex.pay.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.base.core.models.cards.UserSbpToken
import com.yandex.pay.base.core.repositories.cards.UserSbpTokensRepository
import com.yandex.pay.base.core.usecases.settings.UpdateUserPaymentMethodSettingsUseCase
import com.yandex.pay.base.data.repositories.cards.DefaultPaymentMethodRepositoryState
import com.yandex.pay.base.data.repositories.cards.DefaultUserPaymentMethodRepository
import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers

import javax.inject.Inject

internal class SelectSbpTokenUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val defaultUserPaymentMethodRepository: DefaultUserPaymentMethodRepository,
    private val sbpTokensRepository: UserSbpTokensRepository,
    private val updateUserPaymentMethodSettingsUseCase: UpdateUserPaymentMethodSettingsUseCase,
) : UseCase<UserSbpToken.Id, Unit>(coroutineDispatchers.mainImmediate) {

    override suspend fun run(params: UserSbpToken.Id) {
        defaultUserPaymentMethodRepository
            .reduce { DefaultPaymentMethodRepositoryState.Data(getTokenById(params)) }

        updateUserPaymentMethodSettingsUseCase.execute(UserPaymentMethod.Id(params.value))
    }

    private fun getTokenById(selectedCardId: UserSbpToken.Id) =
        when (val state = sbpTokensRepository.stateFlow.value) {
            // This reads only the current snapshot and does not wait for loading. Error, Initial
            // or an id that is not in the list all give null.
            UserSbpTokensRepository.State.Error, UserSbpTokensRepository.State.Initial -> null
            is UserSbpTokensRepository.State.Data -> state.sbpTokens.firstOrNull { it.id == selectedCardId }
        }
}
