/*
 * Writes a new billing contact id into the stored settings through the repository's reduce, which
 * maps the current state to the next one.
 */
package com.yandex.pay.base.core.usecases.settings

import com.yandex.pay.base.core.models.settings.UserSettingsState
import com.yandex.pay.base.core.repositories.settings.UserSettingsRepository
import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.network.models.contacts.ContactId
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

/**
 * Updates local storage of billing id.
 */
internal class UpdateBillingIdSettingsUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val userSettingsRepository: UserSettingsRepository
) : UseCase<ContactId, Unit>(dispatchers.default) {

    override suspend fun run(params: ContactId) {
        // Empty and Error come back unchanged, so the id is dropped when no settings are loaded,
        // and the call still returns normally.
        userSettingsRepository.reduce { state ->
            when (state) {
                is UserSettingsState.Empty,
                is UserSettingsState.Error -> state
                is UserSettingsState.Initial -> {
                    // The first edit promotes Initial to Updated, keeping every other field and
                    // replacing only billingContactId.
                    UserSettingsState.Updated(state.value.copy(billingContactId = params))
                }
                is UserSettingsState.Updated -> {
                    // An Updated state stays Updated with just the id replaced, so repeated calls
                    // simply overwrite it.
                    state.copy(value = state.value.copy(billingContactId = params))
                }
            }
        }
    }
}
