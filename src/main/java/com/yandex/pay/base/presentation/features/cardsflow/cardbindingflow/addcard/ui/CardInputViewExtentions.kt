/*
 * Maps a MainButtonState to the button's visual state and click action, and turns CardInputDetails
 * validation into per-field error highlighting and a single error label. The two button mappings
 * agree: whenever a state maps to DISABLED or LOADING, its action is null, so a button that cannot
 * be pressed gets no handler. The @JvmName functions expose the same two properties as plain
 * calls.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.ui

import androidx.fragment.app.Fragment

import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.MainButtonState
import com.yandex.pay.base.presentation.views.cardbinding.CardInputView
import com.yandex.pay.base.presentation.views.cardbinding.contract.CardInputDetails
import com.yandex.pay.base.presentation.views.cardbinding.contract.ValidationStatus
import com.yandex.pay.core.widgets.buttons.MainButtonStateView

internal val MainButtonState.mainButtonState: MainButtonStateView.State
    get() = when (this) {
        is MainButtonState.Initial -> MainButtonStateView.State.DISABLED
        is MainButtonState.CVVFocused -> MainButtonStateView.State.DISABLED
        is MainButtonState.CardCheck -> MainButtonStateView.State.LOADING
        is MainButtonState.AddCard -> if (isEnabled) {
            MainButtonStateView.State.ENABLED
        } else {
            MainButtonStateView.State.DISABLED
        }
        is MainButtonState.DateFocused -> if (isEnabled) {
            MainButtonStateView.State.ENABLED
        } else {
            MainButtonStateView.State.DISABLED
        }
        is MainButtonState.FlowToDetails -> MainButtonStateView.State.ENABLED
    }

/**
 * An enabled state's action is passed through as given, so AddCard(true, null) yields an ENABLED
 * button with a null action.
 */
internal val MainButtonState.mainButtonAction: (() -> Unit)?
    get() = when (this) {
        is MainButtonState.Initial -> null
        is MainButtonState.CVVFocused -> null
        is MainButtonState.CardCheck -> null
        is MainButtonState.AddCard -> if (this.isEnabled) this.action else null
        is MainButtonState.DateFocused -> if (this.isEnabled) this.action else null
        is MainButtonState.FlowToDetails -> this.action
    }

/**
 * Each of the three fields is handled on its own. An error is shown only when the field asks to
 * show its status and that status is Error. Every other case calls hideError, so errors left from
 * an earlier call are cleared each time.
 */
internal fun CardInputView.highlightValidationErrors(details: CardInputDetails) {
    val cardNumberInputLayout = cardNumberInput
    when {
        details.cardNumberField.showValidationStatus -> {
            when (details.cardNumberField.validationStatus) {
                is ValidationStatus.Error -> {
                    cardNumberInputLayout.showError()
                }
                is ValidationStatus.Success -> {
                    cardNumberInputLayout.hideError()
                }
            }
        }
        else -> {
            cardNumberInputLayout.hideError()
        }
    }
    val cardExpirationDateInputLayout = cardExpirationDateInput
    when {
        details.expiryDateField.needShowValidationStatus -> {
            when (details.expiryDateField.validationStatus) {
                is ValidationStatus.Error -> {
                    cardExpirationDateInputLayout.showError()
                }
                is ValidationStatus.Success -> {
                    cardExpirationDateInputLayout.hideError()
                }
            }
        }
        else -> {
            cardExpirationDateInputLayout.hideError()
        }
    }
    val cardCvvInputLayout = cardCvvInput
    // When the CVV status is hidden its error display is cleared.
    when {
        details.cvvField.needShowValidationStatus -> {
            when (details.cvvField.validationStatus) {
                is ValidationStatus.Error -> {
                    cardCvvInputLayout.showError()
                }
                is ValidationStatus.Success -> {
                    cardCvvInputLayout.hideError()
                }
            }
        }
        else -> {
            cardCvvInputLayout.hideError()
        }
    }
}

/**
 * Returns the message of only the first failing field, checked in the order card number, expiry
 * date, CVV. If both the number and the CVV show errors, only the number's message comes back; the
 * result is null when no field shows an error.
 */
internal fun Fragment.resolveValidationErrorLabel(details: CardInputDetails): String? {
    return when {
        details.cardNumberField.showValidationStatus &&
            details.cardNumberField.validationStatus is ValidationStatus.Error -> {
            this.getString(
                (details.cardNumberField.validationStatus as ValidationStatus.Error).errorMsgRes
            )
        }
        details.expiryDateField.needShowValidationStatus &&
            details.expiryDateField.validationStatus is ValidationStatus.Error -> {
            this.getString(
                (details.expiryDateField.validationStatus as ValidationStatus.Error).errorMsgRes
            )
        }
        details.cvvField.needShowValidationStatus &&
            details.cvvField.validationStatus is ValidationStatus.Error -> {
            // The CVV message uses the string at securityCodeStringRes as its format argument.
            this.getString(
                (details.cvvField.validationStatus as ValidationStatus.Error).errorMsgRes,
                this.getString(details.securityCodeStringRes)
            )
        }
        else -> null
    }
}

/**
 * On the JVM, the getters of the extension properties above have the same signatures as these
 * functions, so JvmName gives the functions distinct names to avoid a clash.
 */
@JvmName("mainButtonStateOf")
internal fun MainButtonState.getMainButtonState(): MainButtonStateView.State = mainButtonState

@JvmName("mainButtonActionOf")
internal fun MainButtonState.getMainButtonAction(): (() -> Unit)? = mainButtonAction
