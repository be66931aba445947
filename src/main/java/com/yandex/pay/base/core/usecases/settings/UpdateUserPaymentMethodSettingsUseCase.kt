/*
 * Stores the chosen payment method id in the user settings by reducing the repository state,
 * following the same transitions as UpdateBillingIdSettingsUseCase.
 */
package com.yandex.pay.base.core.usecases.settings

import com.yandex.pay.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.base.core.models.settings.UserSettingsState
import com.yandex.pay.base.core.repositories.settings.UserSettingsRepository
import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

/**
 * Updates local storage of payment method id.
 */
internal class UpdateUserPaymentMethodSettingsUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val userSettingsRepository: UserSettingsRepository
) : UseCase<UserPaymentMethod.Id, Unit>(dispatchers.default) {

    override suspend fun run(params: UserPaymentMethod.Id) {
        // No settings are loaded in Empty or Error, so those states are returned as they are and
        // the new id is lost.
        userSettingsRepository.reduce { state ->
            when (state) {
                is UserSettingsState.Empty,
                is UserSettingsState.Error -> state
                is UserSettingsState.Initial -> {
                    // Initial becomes Updated on the first change, with only paymentMethodId
                    // replaced in the copied value.
                    UserSettingsState.Updated(state.value.copy(paymentMethodId = params))
                }
                is UserSettingsState.Updated -> {
                    // Updated keeps its wrapper, and each later call overwrites paymentMethodId
                    // while leaving the other fields alone.
                    state.copy(value = state.value.copy(paymentMethodId = params))
                }
            }
        }
    }
}
