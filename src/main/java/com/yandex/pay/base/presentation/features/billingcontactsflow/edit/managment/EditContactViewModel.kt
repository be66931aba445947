/*
 * Finishes the contact edit flow on a full-screen route by reusing BaseEditContactViewModel and
 * replacing only its success handling. Every dependency except metrica is forwarded to the base
 * unchanged. The class keeps its own metrica reference so the success hook can report analytics.
 * On success it leaves the screen, posts an accessibility announcement and sends one analytics
 * event. Whether that path is edit or create comes from the isEditType flag.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.edit.managment

import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.base.core.models.contacts.Contact
import com.yandex.pay.base.core.usecases.contacts.CreateContactUseCase
import com.yandex.pay.base.core.usecases.contacts.RemoveContactUseCase
import com.yandex.pay.base.core.usecases.contacts.UpdateContactUseCase
import com.yandex.pay.base.core.usecases.contacts.ValidateEmailUseCase
import com.yandex.pay.base.core.usecases.contacts.ValidatePhoneUseCase
import com.yandex.pay.base.core.usecases.order.GetCurrentRequiredFieldsUseCase
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.base.metrica.events.EventBillingContact
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.BaseEditContactViewModel
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.EditContactSideEffect
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.sideEffect
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.strings.R as StringResources
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class EditContactViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    private val metrica: Metrica,
    createContactUseCase: CreateContactUseCase,
    removeContactUseCase: RemoveContactUseCase,
    updateContactUseCase: UpdateContactUseCase,
    getCurrentRequiredFieldsUseCase: GetCurrentRequiredFieldsUseCase,
    validateEmailUseCase: ValidateEmailUseCase,
    validatePhoneUseCase: ValidatePhoneUseCase,
    snackbarDataEmitter: SnackbarDataEmitter,
) : BaseEditContactViewModel(
    storeConfig = storeConfig,
    router = router,
    savedStateHandle = savedStateHandle,
    metrica = metrica,
    createContactUseCase = createContactUseCase,
    removeContactUseCase = removeContactUseCase,
    updateContactUseCase = updateContactUseCase,
    getCurrentRequiredFieldsUseCase = getCurrentRequiredFieldsUseCase,
    validateEmailUseCase = validateEmailUseCase,
    validatePhoneUseCase = validatePhoneUseCase,
    snackbarDataEmitter = snackbarDataEmitter,
) {

    /**
     * Dagger assisted factory: the caller supplies only the SavedStateHandle, and Dagger injects
     * every other constructor argument.
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<EditContactViewModel>

    /**
     * Runs its whole reaction inside one intent block. isEditType alone decides between the edit
     * branch and the create branch: the announcement string and the analytics event differ, while
     * navigation is the same for both.
     */
    override suspend fun onUpdateSuccess(contact: Contact, isEditType: Boolean) {
        intent {
            // Navigation comes first and is not conditional, so both branches leave the screen
            // before they announce or report.
            router.goBack()
            if (isEditType) {
                sideEffect(
                    EditContactSideEffect.AccessibilityAnnouncement(
                        StringResources.string.ypay_announcement_existing_contact_updated
                    )
                )
                // Each flag is true only when the field is neither null nor empty; for example,
                // phone = null gives false, phone = "" gives false and phone = "+7..." gives true.
                // The arguments go in the order name, surname, phone, email, and they are
                // positional, so keep that order.
                metrica.send(
                    EventBillingContact.Edited(
                        contact.name.isNullOrEmpty().not(),
                        contact.surname.isNullOrEmpty().not(),
                        contact.phone.isNullOrEmpty().not(),
                        contact.email.isNullOrEmpty().not()
                    )
                )
            } else {
                sideEffect(
                    EditContactSideEffect.AccessibilityAnnouncement(
                        StringResources.string.ypay_announcement_saved_new_contact
                    )
                )
                // Uses the same presence checks as the Edited event, but passes them in the order
                // email, name, surname, phone. The flags are positional, so any reordering changes
                // which field each one reports.
                metrica.send(
                    EventBillingContact.Created(
                        contact.email.isNullOrEmpty().not(),
                        contact.name.isNullOrEmpty().not(),
                        contact.surname.isNullOrEmpty().not(),
                        contact.phone.isNullOrEmpty().not()
                    )
                )
            }
        }
    }
}
