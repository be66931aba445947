/*
 * Runs the shared add-card form: it keeps the card number, expiry date and CVV inside an
 * AddCardUiState nested in a subclass-defined state, validates each edit, and from the results
 * picks the form step and the main button. Construction starts three intents: one watches saved
 * cards for the first-card flag, one checks NFC, and one watches card binding state, sends it to a
 * metric funnel and locks or reopens the form. Text and focus events each run as an intent that
 * calls a reducer, and some then emit focus side effects. lastFocused records which field
 * restoreFocus should focus again, and it becomes NONE once binding reports progress. Every
 * reducer returns the subclass state through copyState.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

import android.text.Editable

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.base.core.models.cards.NewCard
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase
import com.yandex.pay.base.data.repositories.nfc.PopupNfcHintCache
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardSideEffect
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardUiState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.MainButtonState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.UserDetails
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.metrics.AddCardMetricFunnel
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.CardNumberFormatter
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateFormatter
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateParser
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.NetworkImageFacade
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.SecurityCodeTypeStringFacade
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators.ValidationFacade
import com.yandex.pay.base.R as BaseResourceIds
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardStep
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.InteractiveState
import com.yandex.pay.base.presentation.views.cardbinding.contract.CardInputDetails
import com.yandex.pay.base.presentation.views.cardbinding.contract.CardNumber
import com.yandex.pay.base.presentation.views.cardbinding.contract.CardNumberField
import com.yandex.pay.base.presentation.views.cardbinding.contract.Cvv
import com.yandex.pay.base.presentation.views.cardbinding.contract.CvvField
import com.yandex.pay.base.presentation.views.cardbinding.contract.ExpiryDateField
import com.yandex.pay.base.presentation.views.cardbinding.contract.ExpiryDate
import com.yandex.pay.base.presentation.views.cardbinding.contract.ValidationStatus
import com.yandex.pay.base.presentation.views.cardbinding.contract.isSuccess
import com.yandex.pay.core.di.feature.FeaturesFactoriesHolder
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.mvi.components.sideEffect
import com.yandex.pay.core.mvi.usecases.execute
import com.yandex.pay.core.navigation.Router
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.feature.nfc.api.NfcFeature
import com.yandex.pay.feature.nfc.api.models.NfcResult

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch

/**
 * Subclasses fix TState, which must extend AddCardOpenState, and implement copyState. The other
 * behaviour lives here.
 */
@Suppress("TooManyFunctions", "LongParameterList")
internal abstract class BaseAddCardViewModel<
        TState : AddCardOpenState
        >(
    storeConfig: StoreConfig,
    router: Router,
    initialState: TState,
    featuresFactoriesHolder: FeaturesFactoriesHolder,

    private val cardBindingInteractor: CardBindingInteractor,
    internal val validationFacade: ValidationFacade,
    internal val networkImageFacade: NetworkImageFacade,
    private val cardNumberFormatter: CardNumberFormatter,
    private val expirationDateFormatter: ExpirationDateFormatter,
    private val expirationDateParser: ExpirationDateParser,
    private val getCardsUseCase: GetCardsUseCase,
    internal val popupNfcHintCache: PopupNfcHintCache,
    private val metrica: Metrica,
    internal val securityCodeTypeStringFacade: SecurityCodeTypeStringFacade,
) : BaseViewModel<TState, AddCardSideEffect>(initialState, storeConfig, router) {

    // Tells restoreFocus which field to focus again. NONE means binding has moved on and no field
    // is refocused.
    private enum class Focus { NUMBER, EXPIRATION_DATE, CVV, NONE }

    private var bindNewCardSubscription: Job? = null
    // The features map must hold an NfcFeature factory. If it has none, the lookup gives null and
    // the cast to the non-null type fails while the view model is being built.
    private val nfcFeature: NfcFeature =
        featuresFactoriesHolder.features[NfcFeature::class.java]?.create() as NfcFeature
    // Starts at NUMBER, so a restoreFocus call before any focus event focuses the card number
    // field.
    private var lastFocused = Focus.NUMBER

    // Runs in the base constructor, so all three intents are launched before the subclass
    // constructor body runs.
    init {
        initViewModel()
    }

    // Every reducer builds its result through this. The implementation must return the given state
    // with only addCardUiState replaced, or the subclass's other fields are lost.
    abstract fun copyState(state: TState, addCardUiState: AddCardUiState): TState

    // The defaults read the stored field statuses. Reducers pass an override for the field they
    // have just validated, because details does not yet hold that result. For example, after a new
    // valid CVV with a valid number and date stored, isCvvValid = true makes the result true.
    fun CardInputDetails.allFieldsAreValid(
        isCardNumberValid: Boolean = cardNumberField.validationStatus.isSuccess(),
        isExpirationDateValid: Boolean = expiryDateField.validationStatus.isSuccess(),
        isCvvValid: Boolean = cvvField.validationStatus.isSuccess(),
    ): Boolean {
        return isCardNumberValid &&
                isExpirationDateValid &&
                isCvvValid
    }

    // NFC is only ever switched on here. When NFC is not available the state is left as it was.
    private fun detectNfc() = intent {
        if (nfcFeature.isNfcAvailable()) reducer { nfcDetectedReducer() }
    }

    // Writes true to the cache and marks the hint as shown in userDetails, keeping isFirstCard.
    // The cache write happens inside the reducer, so every caller persists the flag.
    internal fun StateContext<TState>.disablePopupNfcHint(): TState {
        popupNfcHintCache.save(true)
        return copyState(
            state,
            state.addCardUiState.copy(
                userDetails = UserDetails(state.addCardUiState.userDetails.isFirstCard, true)
            )
        )
    }

    // Reads the store's current value, not a snapshot of the state taken when the intent started.
    internal fun getCurrentState(): AddCardUiState = store.stateFlow.value.addCardUiState

    private fun handleError() = intent {
        reducer { handleErrorReducer() }
    }

    // Starts the card, NFC and binding observers as separate intents, in that order.
    private fun initViewModel() {
        observeCards()
        detectNfc()
        observeAddState()
    }

    // One funnel is shared by the whole collection, so it receives every binding state in order,
    // including NotStarted, which changes nothing else.
    private fun observeAddState() = intent {
        val funnel = AddCardMetricFunnel(metrica)
        cardBindingInteractor.cardBindingState.collect {
            funnel.send(it)
            when (it) {
                is CardBindingState.NotStarted -> Unit
                is CardBindingState.ThreeDSChallenge -> reduceThreeDSChallenge()
                is CardBindingState.Error -> reduceError()
                else -> reduceOther(it)
            }
        }
    }

    // The empty catch swallows any error from the cards flow. Collection then ends and userDetails
    // keeps its last value.
    private fun observeCards() = intent {
        val stateFlow = getCardsUseCase
            .execute()
            .catch { }

        // Each emitted list recomputes userDetails, including the NFC hint flag read back from the
        // cache.
        stateFlow.collect { receivedAddCardStateModel ->
            reducer {
                cardsTransformReducer(receivedAddCardStateModel)
            }
        }
    }

    // handleError launches its own intent, so this can be called from inside a collector. Clearing
    // lastFocused stops restoreFocus from refocusing a field.
    internal fun reduceError() {
        lastFocused = Focus.NONE
        handleError()
    }

    internal fun reduceOther(cardBindingState: CardBindingState) = intent {
        lastFocused = Focus.NONE
        reducer { otherReducer(cardBindingState) }
    }

    internal fun reduceThreeDSChallenge() = intent {
        lastFocused = Focus.NONE
        reducer { threeDSReducer() }
    }

    // True gives Success. False gives an Error carrying the message resource the caller supplied.
    internal fun validationStatusFromResult(
        isSuccessValidate: Boolean,
        @StringRes errorMsgRes: Int
    ): ValidationStatus {
        return when {
            isSuccessValidate -> ValidationStatus.Success
            else -> ValidationStatus.Error(errorMsgRes)
        }
    }

    // The extension and the member both compile to a method taking a boolean and an int, so the
    // JVM name keeps the two signatures apart.
    @JvmName("validationStatusOf")
    internal fun Boolean.validationStatusFromResult(@StringRes stringId: Int): ValidationStatus =
        validationStatusFromResult(this, stringId)

    // Passes the formatter's result straight through, including null.
    fun formatCardNumberContent(input: String): String? =
        cardNumberFormatter.format(input)

    // Edits the Editable in place. changeWasAddition is handed to the formatter unchanged.
    fun formatExpireDate(editable: Editable, changeWasAddition: Boolean) {
        expirationDateFormatter.formatContent(editable, changeWasAddition)
    }

    // Reads whatever the store holds now, so it should be called only when the form is complete.
    fun getNewCard(): NewCard {
        val details = getCurrentState().details
        val currentExpDate = details.expiryDateField.expiryDate

        // An empty expiry date throws IllegalArgumentException here, before any NewCard is built.
        require(currentExpDate is ExpiryDate.NonEmpty) { "Expiry Date must be non empty!" }

        // Spaces from formatting are removed, so "1234 5678" becomes "12345678". Month and year
        // are converted to strings through templates.
        return NewCard(
            cardNumber = details.cardNumberField.cardNumber.value.replace(" ", ""),
            expirationMonth = "${currentExpDate.month}",
            expirationYear = "${currentExpDate.year}",
            cvn = details.cvvField.cvv.value
        )
    }

    // Registers the NFC feature's result listener on the given fragment. The callback is the
    // caller's, and it is typically sent on to onNfcResult.
    fun listenNfcResult(fragment: Fragment, onGetNfcResult: ((NfcResult) -> Unit)) =
        nfcFeature.setNfcFragmentResultListener(fragment, onGetNfcResult)

    // The comparison and validation happen in cardNumberChangedIntent.
    fun onCardNumberChanged(newCardNumber: String) = intent {
        cardNumberChangedIntent(newCardNumber)
    }

    // Records the focus first, so a later restoreFocus repeats this same reducer and side effect.
    fun onCardNumberFocus() = intent {
        lastFocused = Focus.NUMBER
        reducer { cardNumberFocusReducer() }
        sideEffect(AddCardSideEffect.GainFocusNumber)
    }

    fun onCvvChanged(newCvv: String) = intent {
        cvvChangedIntent(newCvv)
    }

    fun onCvvFocus() = intent {
        lastFocused = Focus.CVV
        reducer { cvvFocusReducer() }
        sideEffect(AddCardSideEffect.GainFocusCvv)
    }

    // Parses the text into an ExpiryDate and stops if that equals the stored date, so reformatting
    // the same value triggers no validation.
    fun onExpirationDateChanged(newExpirationDate: String) = intent {
        val newParsedExpirationDate = expirationDateParser.parseExpiryDate(newExpirationDate)
        val details = getCurrentState().details
        if (details.expiryDateField.expiryDate == newParsedExpirationDate) {
            return@intent
        }

        val isExpirationDateValid =
            validationFacade.validateExpiryDate(newParsedExpirationDate)

        reducer {
            expiryDateReducer(newParsedExpirationDate, isExpirationDateValid)
        }

        // With a valid date, expiryDateReducer has either set AddCard (all valid) or kept the
        // earlier button. So DateFocused here means the date just became valid while the CVV is
        // not, and the focus moves to the CVV.
        if (isExpirationDateValid && getCurrentState().buttonState is MainButtonState.DateFocused) {
            sideEffect(AddCardSideEffect.GainFocusCvv)
        }
    }

    fun onExpirationDateFocus() = intent {
        lastFocused = Focus.EXPIRATION_DATE
        reducer { expirationDateFocusReducer() }
        sideEffect(AddCardSideEffect.GainFocusExpirationDate)
    }

    // Touching the screen hides the NFC hint for good through the cache.
    fun onFragmentTouch() = intent {
        reducer { fragmentTouchReducer() }
    }

    // The result is not read. The reducer picks the step from the stored number status, and
    // onCvvFocus then launches another intent that focuses the CVV and records it as last focus.
    fun onNfcResult(result: NfcResult) = intent {
        reducer { nfcResultReducer() }
        onCvvFocus()
    }

    // Opens the NFC scanner screen that the NFC feature supplies.
    fun onOpenNfcScanner() = intent {
        router.navToScreenRoute(nfcFeature.screenRoute)
    }

    fun onProceedToDetails() = intent {
        reducer { proceedToDetailsReducer() }
    }

    // Repeats the full focus intent, so the step and button are recomputed along with the focus
    // side effect. NONE does nothing.
    fun restoreFocus() {
        when (lastFocused) {
            Focus.NUMBER -> onCardNumberFocus()
            Focus.EXPIRATION_DATE -> onExpirationDateFocus()
            Focus.CVV -> onCvvFocus()
            Focus.NONE -> Unit
        }
    }

    // Changes only nfcOptionEnabled and leaves the other card input options as they were.
    private fun StateContext<TState>.nfcDetectedReducer(): TState =
        copyState(
            state,
            state.addCardUiState.copy(
                cardInputOptionsState = state.addCardUiState.cardInputOptionsState.copy(nfcOptionEnabled = true),
            )
        )

    // After a binding error the form is open again; the button stays enabled only while the
    // stored details still pass validation.
    private fun StateContext<TState>.handleErrorReducer(): TState {
        val addCardUiState = state.addCardUiState
        return copyState(
            state,
            addCardUiState.copy(
                step = AddCardStep.CardBinding(InteractiveState.USER_INPUT),
                buttonState = if (addCardUiState.details.allFieldsAreValid()) {
                    // The enabled AddCard carries an empty lambda, while the disabled one carries
                    // null.
                    MainButtonState.AddCard(isEnabled = true, action = {})
                } else {
                    MainButtonState.AddCard(isEnabled = false, action = null)
                },
            )
        )
    }

    // A null list does not count as a first card; only an empty one does.
    private fun StateContext<TState>.cardsTransformReducer(cards: List<*>?): TState =
        copyState(
            state,
            state.addCardUiState.copy(
                userDetails = UserDetails(
                    isFirstCard = cards?.isEmpty() == true,
                    isPopupNfcHintShowed = popupNfcHintCache.get(),
                )
            )
        )

    // Used for every binding state except NotStarted, ThreeDSChallenge and Error. Input is locked;
    // Success gives a disabled AddCard button, and any other state shows CardCheck.
    private fun StateContext<TState>.otherReducer(cardBindingState: CardBindingState): TState =
        copyState(
            state,
            state.addCardUiState.copy(
                step = AddCardStep.CardBinding(InteractiveState.LOCK_USER_ACTIONS),
                buttonState = if (cardBindingState is CardBindingState.Success) {
                    MainButtonState.AddCard(isEnabled = false, action = null)
                } else {
                    MainButtonState.CardCheck
                },
            )
        )

    // A 3DS challenge reopens input and enables AddCard without checking the fields again.
    private fun StateContext<TState>.threeDSReducer(): TState =
        copyState(
            state,
            state.addCardUiState.copy(
                step = AddCardStep.CardBinding(InteractiveState.USER_INPUT),
                buttonState = MainButtonState.AddCard(isEnabled = true, action = {}),
            )
        )

    private suspend fun IntentContext<TState, AddCardSideEffect>.cardNumberChangedIntent(newCardNumber: String) {
        val cardNumber = CardNumber(newCardNumber)
        // An unchanged number is not validated again.
        if (getCurrentState().details.cardNumberField.cardNumber == cardNumber) return
        // The validated result is passed on, so the reducer does not validate the number a second
        // time.
        val isSuccessValidation = validationFacade.validateCardNumber(cardNumber)
        reducer { cardNumberChangedReducer(cardNumber, isSuccessValidation) }
    }

    // needShowValidationStatus follows the length check, so a partly typed number shows no error.
    // The network image and security code label are derived from the new number on every change.
    private fun StateContext<TState>.cardNumberChangedReducer(cardNumber: CardNumber, isSuccessValidation: Boolean): TState {
        val addCardUiState = state.addCardUiState
        return copyState(
            state,
            addCardUiState.copy(
                details = addCardUiState.details.copy(
                    cardNumberField = CardNumberField(
                        cardNumber = cardNumber,
                        needShowValidationStatus = validationFacade.validateCardNumberLength(cardNumber),
                        validationStatus = validationStatusFromResult(isSuccessValidation, BaseResourceIds.string.ypay_addcard_input_number_wrong),
                    ),
                    networkImageRes = networkImageFacade.getCardNetworkImage(cardNumber),
                    securityCodeStringRes = securityCodeTypeStringFacade.getSecurityCodeTypeStringRes(cardNumber),
                ),
                buttonState = when {
                    // On the CardNumber step only the number matters: valid gives FlowToDetails,
                    // which calls onProceedToDetails, and invalid gives Initial. On other steps
                    // AddCard needs all three fields valid.
                    isSuccessValidation && addCardUiState.step == AddCardStep.CardNumber ->
                        MainButtonState.FlowToDetails { onProceedToDetails() }
                    !isSuccessValidation && addCardUiState.step == AddCardStep.CardNumber -> MainButtonState.Initial
                    addCardUiState.details.allFieldsAreValid(isCardNumberValid = isSuccessValidation) ->
                        MainButtonState.AddCard(isEnabled = true, action = {})
                    else -> MainButtonState.Initial
                },
            )
        )
    }

    // Switching back to the number step offers FlowToDetails only if the stored number is already
    // valid.
    private fun StateContext<TState>.cardNumberFocusReducer(): TState {
        val addCardUiState = state.addCardUiState
        return copyState(
            state,
            addCardUiState.copy(
                step = AddCardStep.CardNumber,
                buttonState = if (addCardUiState.details.cardNumberField.validationStatus.isSuccess()) {
                    MainButtonState.FlowToDetails { onProceedToDetails() }
                } else {
                    MainButtonState.Initial
                },
            )
        )
    }

    // The current card number is passed along, because validateCvv takes it as well as the code.
    private suspend fun IntentContext<TState, AddCardSideEffect>.cvvChangedIntent(newCvv: String) {
        val cvv = Cvv(newCvv)
        val details = getCurrentState().details
        if (details.cvvField.cvv == cvv) return
        val isCvvValid = validationFacade.validateCvv(cvv = cvv, cardNumber = details.cardNumberField.cardNumber)
        reducer { cvvChangedReducer(cvv, isCvvValid) }
    }

    // The status shows once the code was valid at least once, so typing the first digits shows no
    // error.
    private fun StateContext<TState>.cvvChangedReducer(cvv: Cvv, isSuccessValidate: Boolean): TState {
        val addCardUiState = state.addCardUiState
        val details = addCardUiState.details.copy(
            cvvField = CvvField(
                cvv = cvv,
                needShowValidationStatus = addCardUiState.details.cvvField.needShowValidationStatus || isSuccessValidate,
                validationStatus = validationStatusFromResult(isSuccessValidate, BaseResourceIds.string.ypay_addcard_input_cvv_wrong),
            )
        )
        return copyState(
            state,
            addCardUiState.copy(
                details = details,
                buttonState = when {
                    // All fields valid gives AddCard. An invalid CVV gives CVVFocused. A valid CVV
                    // with another field invalid keeps the button as it was.
                    addCardUiState.details.allFieldsAreValid(isCvvValid = isSuccessValidate) ->
                        MainButtonState.AddCard(isEnabled = true, action = {})
                    !isSuccessValidate -> MainButtonState.CVVFocused
                    else -> addCardUiState.buttonState
                },
            )
        )
    }

    // Focusing the CVV always moves the form to the details step.
    private fun StateContext<TState>.cvvFocusReducer(): TState {
        val addCardUiState = state.addCardUiState
        return copyState(
            state,
            addCardUiState.copy(
                step = AddCardStep.CardDetails,
                buttonState = if (addCardUiState.details.allFieldsAreValid()) {
                    MainButtonState.AddCard(isEnabled = true, action = {})
                } else {
                    MainButtonState.CVVFocused
                },
            )
        )
    }

    // The status is shown as soon as the date is non-empty, unlike the number field, which waits
    // for its length check.
    private fun StateContext<TState>.expiryDateReducer(expiryDate: ExpiryDate, isSuccessValidate: Boolean): TState {
        val addCardUiState = state.addCardUiState
        return copyState(
            state,
            addCardUiState.copy(
                step = AddCardStep.CardDetails,
                details = addCardUiState.details.copy(
                    expiryDateField = ExpiryDateField(
                        expiryDate = expiryDate,
                        needShowValidationStatus = validationFacade.validateExpiryNonEmpty(expiryDate),
                        validationStatus = validationStatusFromResult(isSuccessValidate, BaseResourceIds.string.ypay_addcard_input_expirydate_wrong),
                    )
                ),
                buttonState = when {
                    // The same three-way choice as for the CVV, except that an invalid date gives
                    // a disabled DateFocused button.
                    addCardUiState.details.allFieldsAreValid(isExpirationDateValid = isSuccessValidate) ->
                        MainButtonState.AddCard(isEnabled = true, action = {})
                    !isSuccessValidate -> MainButtonState.DateFocused(isEnabled = false, action = null)
                    else -> addCardUiState.buttonState
                },
            )
        )
    }

    // With a valid date and an unfilled CVV the button moves the focus on to the CVV.
    private fun StateContext<TState>.expirationDateFocusReducer(): TState {
        val details = state.addCardUiState.details
        return copyState(
            state,
            state.addCardUiState.copy(
                step = AddCardStep.CardDetails,
                buttonState = when {
                    details.allFieldsAreValid() -> MainButtonState.AddCard(isEnabled = true, action = {})
                    // The button's action launches a new intent, because the lambda runs later,
                    // outside this reducer's context.
                    details.expiryDateField.validationStatus.isSuccess() && !details.cvvField.validationStatus.isSuccess() ->
                        MainButtonState.DateFocused(isEnabled = true) { intent { sideEffect(AddCardSideEffect.GainFocusCvv) } }
                    else -> MainButtonState.DateFocused(isEnabled = false, action = null)
                },
            )
        )
    }

    // Touching the fragment only turns off the NFC hint. Nothing else in the form changes.
    private fun StateContext<TState>.fragmentTouchReducer(): TState = disablePopupNfcHint()

    // A scanned card goes on to the details when its number is valid.
    private fun StateContext<TState>.nfcResultReducer(): TState {
        val step = if (state.addCardUiState.details.cardNumberField.validationStatus.isSuccess()) {
            AddCardStep.CardDetails
        } else {
            AddCardStep.CardNumber
        }
        // disablePopupNfcHint saves the cache flag and returns a state, but its addCardUiState is
        // replaced here by a copy of the old one. The hint flag is therefore set again on that
        // copy, or the update would be lost.
        return copyState(disablePopupNfcHint(), state.addCardUiState.copy(step = step).let {
            it.copy(userDetails = UserDetails(it.userDetails.isFirstCard, isPopupNfcHintShowed = true))
        })
    }

    // Moves to the details step. The focus goes to the CVV if the stored date is already valid,
    // and otherwise to the expiry date.
    private fun StateContext<TState>.proceedToDetailsReducer(): TState {
        val newState = copyState(state, state.addCardUiState.copy(step = AddCardStep.CardDetails))
        val focusEffect = if (newState.addCardUiState.details.expiryDateField.validationStatus.isSuccess()) {
            AddCardSideEffect.GainFocusCvv
        } else {
            AddCardSideEffect.GainFocusExpirationDate
        }
        // The reducer only returns state, so the focus effect is emitted through a separate intent
        // launched from here.
        intent { sideEffect(focusEffect) }
        return newState
    }

    companion object {
        private const val TAG = "AddCardViewModel"
    }
}
