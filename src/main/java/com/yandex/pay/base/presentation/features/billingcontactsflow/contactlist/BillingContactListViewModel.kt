/*
 * Drives the billing contact list screen, starting from a shimmer placeholder and then showing
 * contacts from a flow that init starts collecting. Each contact becomes an adapter item that
 * carries its mutability flag and two callbacks back into this view model. Tapping a contact
 * selects it through a use case. Edit and add both open the edit screen through the router, and
 * only the edit path passes the contact.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist

import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle

import com.yandex.pay.base.core.models.contacts.BillingContact
import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactsFlowUseCase
import com.yandex.pay.base.core.usecases.contacts.billing.IsBillingContactMutableUseCase
import com.yandex.pay.base.core.usecases.contacts.billing.SelectBillingContactUseCase
import com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist.adapter.BillingContactAdapterContract
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.ContactArgument
import com.yandex.pay.base.presentation.navigation.screen.BillingContactScreen
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.mvi.usecases.execute
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.filterNotNull

/**
 * The row count comes from the saved-state handle and falls back to 1 when the key is absent, so a
 * missing key gives one shimmer row.
 */
internal class BillingContactListViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    @Assisted private val savedStateHandle: SavedStateHandle,
    router: FullscreenRouter,
    private val getBillingContactsFlowUseCase: GetBillingContactsFlowUseCase,
    private val isBillingContactMutableUseCase: IsBillingContactMutableUseCase,
    private val selectBillingContactUseCase: SelectBillingContactUseCase,
) : BaseViewModel<BillingContactUiState, BillingContactSideEffect>(
    BillingContactUiState.ShimmerContent(
        itemsCount = savedStateHandle.get<Int>(PRELOAD_ITEMS_COUNT_HANDLE_KEY) ?: DEFAULT_PRELOAD_ITEMS_COUNT
    ),
    storeConfig,
    router
) {

    init {
        observeContacts()
    }

    private fun observeContacts() = intent {
        // Null emissions are skipped, so the shimmer stays until the first non-null map arrives.
        // Only the map's values are used, in its iteration order.
        getBillingContactsFlowUseCase.execute().filterNotNull().collect { contacts ->
            val list = contacts.values.map { contact ->
                BillingContactAdapterContract.ContactItem(
                    contact,
                    isBillingContactMutableUseCase.execute(contact),
                    ::onEditContactClick,
                    ::onContactClick,
                )
            }
            // Each emission replaces the whole list, and an empty map gives Content with no items
            // rather than the shimmer again.
            reducer {
                BillingContactUiState.Content(list)
            }
        }
    }

    private fun onContactClick(contact: BillingContact) = intent {
        selectBillingContactUseCase.execute(contact)
    }

    private fun onEditContactClick(contact: BillingContact) = intent {
        router.navToLocal(
            BillingContactScreen.EditContact.screenKey,
            bundleOf("contact_arg" to ContactArgument.fromContact(contact))
        )
    }

    /**
     * Unlike editing, this passes no bundle and does not run inside intent.
     */
    fun onAddNewContact() {
        router.navToLocal(
            BillingContactScreen.EditContact.screenKey
        )
    }

    fun onSelectionComplete() {
        router.goBack()
    }

    @AssistedFactory
    interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<BillingContactListViewModel>

    companion object {
        private const val DEFAULT_PRELOAD_ITEMS_COUNT = 1

        /**
         * Public so a caller can put the placeholder row count into the handle before the view
         * model is created.
         */
        const val PRELOAD_ITEMS_COUNT_HANDLE_KEY = "preload_items_count"
    }
}
