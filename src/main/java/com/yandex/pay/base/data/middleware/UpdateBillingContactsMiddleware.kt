/*
 * Keeps the billing contacts repository in step with the contacts state and the order's required
 * fields. Each time either flow emits, combine hands the latest pair to combineStates. A Data
 * state is turned into a map of BillingContact entries, each validated against billingFields and
 * flagged as selected or not. An Initial state resets the repository to Initial. The work runs in
 * the scope given to bindOnScope and stops when the returned Job is cancelled.
 */
package com.yandex.pay.base.data.middleware

import com.yandex.pay.base.core.models.contacts.BillingContact
import com.yandex.pay.base.core.models.contacts.BillingContactsState
import com.yandex.pay.base.core.models.contacts.Contact
import com.yandex.pay.base.core.models.contacts.ContactsState
import com.yandex.pay.base.core.models.renderdetails.RequiredFields
import com.yandex.pay.base.core.repositories.contacts.BillingContactsRepository
import com.yandex.pay.base.core.usecases.contacts.GetContactsStateFlowUseCase
import com.yandex.pay.base.core.usecases.contacts.ValidateContactUseCase
import com.yandex.pay.base.core.usecases.order.GetRequiredFieldsFlowUseCase
import com.yandex.pay.base.core.usecases.settings.AwaitSettingsUseCase
import com.yandex.pay.core.di.scopes.SessionScope
import com.yandex.pay.core.mvi.usecases.execute
import com.yandex.pay.core.network.models.contacts.ContactId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import javax.inject.Inject

@SessionScope
internal class UpdateBillingContactsMiddleware @Inject constructor(
    private val getContactsStateFlowUseCase: GetContactsStateFlowUseCase,
    private val getRequiredFieldsFlowUseCase: GetRequiredFieldsFlowUseCase,
    private val awaitSettingsUseCase: AwaitSettingsUseCase,
    private val validateContactUseCase: ValidateContactUseCase,
    private val billingContactsRepository: BillingContactsRepository,
) : Middleware {

    override fun bindOnScope(scope: CoroutineScope): Job {
        // combine waits until both flows have emitted at least once. After that, a new value from
        // either flow re-runs combineStates together with the other flow's latest value.
        return combine(
            getContactsStateFlowUseCase.execute(),
            getRequiredFieldsFlowUseCase.execute(),
        ) { contactsState: ContactsState, requiredFields: RequiredFields ->
            combineStates(
                contactsState = contactsState,
                requiredFields = requiredFields,
            )
        }.launchIn(scope)
    }

    private suspend fun combineStates(
        contactsState: ContactsState,
        requiredFields: RequiredFields,
    ) {
        when (contactsState) {
            is ContactsState.Data -> reduceData(
                contactsMap = contactsState.value,
                requiredFields = requiredFields,
            )
            is ContactsState.Initial -> reduceEmpty()
        }
    }

    private suspend fun reduceData(
        contactsMap: Map<ContactId, Contact>,
        requiredFields: RequiredFields,
    ) {
        // settings may be null. In that case, or when its billingContactId is not a key in the
        // map, the first entry in the map's iteration order is chosen. An empty map gives null, so
        // no contact is selected.
        val settings = awaitSettingsUseCase.execute(Unit)
        // Prefer the contact saved in settings, otherwise fall back to the first one
        val selectedContactId: ContactId? = contactsMap[settings?.billingContactId]?.id
            ?: contactsMap.entries.firstOrNull()?.key

        // mapValues keeps every key and its order. For example, with contacts A and B and settings
        // pointing to B, only B gets isSelected true.
        val billingContactsMap: MutableMap<ContactId, BillingContact> = contactsMap
            .mapValues { entry ->
                val contact = entry.value
                BillingContact(
                    baseContact = contact,
                    validation = validateContactUseCase.execute(
                        contact,
                        requiredFields.billingFields,
                    ),
                    isSelected = contact.id == selectedContactId,
                )
            }
            .toMutableMap()

        // The whole billing state is replaced by the newly built map. The lambda ignores the
        // current state, so earlier selection or validation results are not carried over.
        billingContactsRepository.reduce {
            BillingContactsState.Data(value = billingContactsMap)
        }
    }

    /**
     * When contacts are back to Initial, billing state becomes Initial too, whatever the required
     * fields are.
     */
    private fun reduceEmpty() {
        billingContactsRepository.reduce {
            BillingContactsState.Initial
        }
    }
}
