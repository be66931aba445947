/*
 * Variant of the contact edit screen used in a bottom sheet during the payment step. It changes
 * how a submission is executed, based on the contact's owner service and id. On success it makes
 * the saved contact the selected billing contact before closing the sheet. Dependencies are
 * forwarded to BaseEditContactViewModel. The class also keeps its own references to metrica and
 * the create use case, which the owner-service routing calls directly.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.edit.paymentstep

import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.base.core.models.contacts.Contact
import com.yandex.pay.base.core.models.contacts.ContactSubmitChangesState
import com.yandex.pay.base.core.usecases.contacts.CreateContactUseCase
import com.yandex.pay.base.core.usecases.contacts.RemoveContactUseCase
import com.yandex.pay.base.core.usecases.contacts.UpdateContactUseCase
import com.yandex.pay.base.core.usecases.contacts.ValidateEmailUseCase
import com.yandex.pay.base.core.usecases.contacts.ValidatePhoneUseCase
import com.yandex.pay.base.core.usecases.contacts.billing.SelectBillingContactUseCase
import com.yandex.pay.base.core.usecases.order.GetCurrentRequiredFieldsUseCase
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.BaseEditContactViewModel
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.EditContactSideEffect
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.sideEffect
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.contacts.ContactOwnerService
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class CreateBillingContactViewModel @AssistedInject constructor(
    private val selectBillingContactUseCase: SelectBillingContactUseCase,
    @Assisted savedStateHandle: SavedStateHandle,
    storeConfig: StoreConfig,
    router: BottomSheetRouter,
    private val metrica: Metrica,
    private val createContactUseCase: CreateContactUseCase,
    removeContactUseCase: RemoveContactUseCase,
    updateContactUseCase: UpdateContactUseCase,
    getCurrentRequiredFieldsUseCase: GetCurrentRequiredFieldsUseCase,
    validateEmailUseCase: ValidateEmailUseCase,
    validatePhoneUseCase: ValidatePhoneUseCase,
    snackbarDataEmitter: SnackbarDataEmitter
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
     * Dagger assisted factory: only the SavedStateHandle is passed in at creation time.
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<CreateBillingContactViewModel>

    /**
     * Backs the isNeedFirstValidation override below; it starts as false.
     */
    private var isNeedFirstValidation: Boolean = false

    override fun isNeedFirstValidation(): Boolean = isNeedFirstValidation

    /**
     * The branches are checked top to bottom, and the first match wins. A Pay-owned contact
     * therefore always takes the base path, even when its id is empty. A Passport-owned contact is
     * always created anew, whatever its id.
     */
    override suspend fun executeContactUsecase(): ContactSubmitChangesState {
        return when {
            currentState.ownerService.isPayAccount() -> {
                super.executeContactUsecase()
            }

            currentState.ownerService.isPassportAccount() -> {
                createContactUseCase.execute(currentState)
            }

            // Reached only when the owner service is neither Pay nor Passport. For example, an
            // empty id leads to creation, while a non-empty id such as "abc" falls through to the
            // error branch.
            currentState.id.value.isEmpty() -> {
                createContactUseCase.execute(currentState)
            }

            else -> {
                // Logs the unexpected owner service and returns an UNKNOWN error state, so nothing
                // is created or updated.
                metrica.reportLogicError("Unknown owner service ${currentState.ownerService} in billing contact")
                ContactSubmitChangesState.Error(ContactSubmitChangesState.Error.Reason.UNKNOWN)
            }
        }
    }

    /**
     * Ignores isEditType. The contact is selected for billing first, then the Success side effect
     * is emitted, and only after that does the sheet close. As a result, the selection is issued
     * before navigation leaves the sheet.
     */
    override suspend fun onUpdateSuccess(contact: Contact, isEditType: Boolean) {
        intent {
            selectBillingContactUseCase.execute(contact)
            sideEffect(EditContactSideEffect.Success)
            router.goBack()
        }
    }
}
