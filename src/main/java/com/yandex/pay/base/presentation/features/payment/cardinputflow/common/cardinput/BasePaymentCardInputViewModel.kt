/*
 * Drives a payment card-entry screen: it reuses the add-card form logic of BaseAddCardViewModel
 * and adds a payment summary, a Plus card block and sign-in handling. When the view model is
 * constructed it starts three flows in a fixed order: auth events, the payment part built from a
 * JSON SummaryState read from SavedStateHandle, and the Plus card repository. The shared State
 * carries addCardUiState, plusCardViewState and paymentPartState, and each flow replaces only its
 * own field through reducer and copy. The click handlers send the user to the cart, cashback, an
 * external link, sign-in or the bank SDK.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.common.cardinput

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.base.core.models.cards.BankPlusCardState
import com.yandex.pay.base.core.models.cashback.Cashback
import com.yandex.pay.base.core.models.cashback.getOn
import com.yandex.pay.base.core.repositories.cards.PlusCardRepository
import com.yandex.pay.base.core.repositories.cashback.CashbackRepository
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.base.data.repositories.nfc.PopupNfcHintCache
import com.yandex.pay.base.metrica.events.EventUnauthorizedOnboarding
import com.yandex.pay.base.presentation.features.auth.AuthSuccessLoginProcessor
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base.BaseAddCardViewModel
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardUiState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.CardNumberFormatter
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateFormatter
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateParser
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.NetworkImageFacade
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.SecurityCodeTypeStringFacade
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators.ValidationFacade
import com.yandex.pay.base.presentation.features.payment.SummaryState
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IAvatarActionsHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IBottomBarActionsHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.ICartActionsHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IPlusCardActionsHandler
import com.yandex.pay.base.presentation.navigation.api.CartFeature
import com.yandex.pay.base.presentation.navigation.api.CashbackFeature
import com.yandex.pay.base.presentation.navigation.api.ExternalLinkFeature
import com.yandex.pay.base.presentation.views.payment.SummaryItemStateView
import com.yandex.pay.core.di.feature.FeaturesFactoriesHolder
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.mvi.usecases.execute
import com.yandex.pay.core.navigation.Router
import com.yandex.pay.core.navigation.arguments.toNavArg
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.widgets.plus.card.PlusCardInfo
import com.yandex.pay.core.widgets.view.PlusStateView
import com.yandex.pay.feature.auth.api.AuthFeature
import com.yandex.pay.feature.auth.api.model.AuthFeatureEvent
import com.yandex.pay.feature.bank.sdk.api.BankSdkFeature
import com.yandex.pay.feature.bank.sdk.api.models.CardInfoState
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * The constructor parameters that are not stored are passed straight to the base class. The
 * initial State starts with the Plus card Unavailable(null) and an empty add-card form, and
 * paymentPartState is only filled in later, once user details arrive.
 */
internal abstract class BasePaymentCardInputViewModel(
    storeConfig: StoreConfig,
    router: Router,
    savedStateHandle: SavedStateHandle,
    cardBindingInteractor: CardBindingInteractor,
    validationFacade: ValidationFacade,
    networkImageFacade: NetworkImageFacade,
    cardNumberFormatter: CardNumberFormatter,
    expirationDateFormatter: ExpirationDateFormatter,
    expirationDateParser: ExpirationDateParser,
    getCardsUseCase: GetCardsUseCase,
    featuresFactoriesHolder: FeaturesFactoriesHolder,
    popupNfcHintCache: PopupNfcHintCache,
    securityCodeTypeStringFacade: SecurityCodeTypeStringFacade,
    private val authSuccessLoginProcessor: AuthSuccessLoginProcessor,
    internal val metrica: Metrica,
    private val getUserDetailsUseCase: GetUserDetailsUseCase,
    internal val cashbackRepository: CashbackRepository,
    private val authFeature: AuthFeature,
    private val plusCardRepository: PlusCardRepository,
    val snackbarDataEmitter: SnackbarDataEmitter,
) : BaseAddCardViewModel<State>(
    storeConfig = storeConfig,
    router = router,
    initialState = State(
        plusCardViewState = PlusCardInfo.State.Unavailable(null),
        addCardUiState = AddCardUiState.empty,
    ),
    featuresFactoriesHolder = featuresFactoriesHolder,
    cardBindingInteractor = cardBindingInteractor,
    validationFacade = validationFacade,
    networkImageFacade = networkImageFacade,
    cardNumberFormatter = cardNumberFormatter,
    expirationDateFormatter = expirationDateFormatter,
    expirationDateParser = expirationDateParser,
    getCardsUseCase = getCardsUseCase,
    popupNfcHintCache = popupNfcHintCache,
    metrica = metrica,
    securityCodeTypeStringFacade = securityCodeTypeStringFacade,
), IAvatarActionsHandler,
    ICartActionsHandler,
    IPlusCardActionsHandler, IBottomBarActionsHandler {

    // The feature is created once per view model. It is null when the holder has no BankSdkFeature
    // factory or when the created object is not a BankSdkFeature, and every use goes through a
    // safe call, so a missing SDK leaves the Plus card Unavailable and makes the open-card click
    // do nothing.
    internal val bankSdkFeature = featuresFactoriesHolder.features[BankSdkFeature::class.java]?.create() as? BankSdkFeature

    init {
        // This init block comes after the bankSdkFeature initializer in the source, so that
        // property is already set when observePlusCardState reads it.
        initViewModel(savedStateHandle)
    }

    private fun initViewModel(savedStateHandle: SavedStateHandle) {
        collectAuthEvents()
        // This step throws IllegalArgumentException when the summary argument is missing, which
        // makes construction of the view model fail.
        initInitialState(savedStateHandle)
        observePlusCardState()
    }

    // The auth flow is collected for as long as the intent runs. Only SavedToken and AuthCancelled
    // have an effect: the first runs processSuccessAuth, the second sends the cancel metric, and
    // ClearedToken and GotUid are ignored.
    private fun collectAuthEvents() = intent {
        authFeature.getAuthEvents().collect {
            when (it) {
                is AuthFeatureEvent.SavedToken -> processSuccessAuth()
                is AuthFeatureEvent.ClearedToken,
                is AuthFeatureEvent.GotUid -> Unit
                is AuthFeatureEvent.AuthCancelled -> metrica.send(EventUnauthorizedOnboarding.Cancelled)
            }
        }
    }

    private fun initInitialState(savedStateHandle: SavedStateHandle) {
        // The argument must be a JSON string stored under SUMMARY_ARG_KEY. If the text is
        // malformed or does not match SummaryState, Json.decodeFromString throws a serialization
        // exception.
        val summary: String = savedStateHandle.get<String>(SUMMARY_ARG_KEY)
            ?: throw IllegalArgumentException("Not passed args, please provide SummaryState instance")
        initPaymentPart(summary = Json.decodeFromString<SummaryState>(summary))
    }

    private fun initPaymentPart(summary: SummaryState) = intent {
        // Each emission of user details rebuilds the whole Content. The summary stays the one
        // decoded at start. The Plus view is a snapshot of the cashback stateFlow value at that
        // moment, so a later cashback change only shows after the next user-details emission. Null
        // userDetails gives a null avatar.
        getUserDetailsUseCase.execute().collect { userDetails ->
            reducer {
                state.copy(
                    paymentPartState = PaymentPartState.Content(
                        summaryState = summary.toSummaryItemStateView(),
                        plusStateView = cashbackRepository.stateFlow.value.toPlusStateView(),
                        userAvatar = userDetails?.avatar?.image
                    )
                )
            }
        }
    }

    private fun observePlusCardState() = intent {
        plusCardRepository.stateFlow.collect {
            when (it) {
                is BankPlusCardState.Data -> {
                    reducer {
                        state.copy(
                            plusCardViewState = if (it.cardInfo?.cardInfoState == CardInfoState.NEED_OPEN) {
                                PlusCardInfo.State.NeedOpen
                            } else {
                                PlusCardInfo.State.Unavailable(null)
                            }
                        )
                    }
                }
                is BankPlusCardState.Empty -> {
                    reducer {
                        // With no card data, Loading is shown only when the SDK exists and
                        // isAvailable() returns true. Otherwise the state is Unavailable(null).
                        // Repository states other than Data and Empty leave plusCardViewState
                        // unchanged.
                        state.copy(
                            plusCardViewState = bankSdkFeature
                                ?.takeIf { it.isAvailable() }
                                ?.let { PlusCardInfo.State.Loading }
                                ?: PlusCardInfo.State.Unavailable(null)
                        )
                    }
                }

                else -> Unit
            }
        }
    }

    // The base class writes form updates through this method, so the Plus card and payment parts
    // of State are kept as they are.
    override fun copyState(state: State, addCardUiState: AddCardUiState): State {
        return state.copy(addCardUiState = addCardUiState)
    }

    override fun openLicenseAgreement(url: String) {
        // The link is handed to the external-link flow as a navigation argument under the "url"
        // key.
        router.navToFlow(key = ExternalLinkFeature::class.java, args = mapOf("url" to url.toNavArg()))
    }

    override fun selectUser() {
        // The sign-in result is not returned here. It arrives through getAuthEvents, which
        // collectAuthEvents handles.
        authFeature.startAuth()
    }

    override fun openPlusPointsInfo() {
        router.navToFlow(CashbackFeature::class.java)
    }

    override fun onOpenCartClick() {
        router.navToFlow(CartFeature::class.java)
    }

    // This runs inside an intent and does nothing when bankSdkFeature is null.
    override fun onOpenPlusCardClick(fragmentActivity: FragmentActivity, viewGroup: ViewGroup) = intent {
        bankSdkFeature?.openPlusCard(fragmentActivity = fragmentActivity, container = viewGroup)
    }

    // This is reached from a SavedToken event. Login processing runs first, then the success
    // metric is sent.
    internal fun processSuccessAuth() {
        authSuccessLoginProcessor.onSuccessLogin()
        metrica.send(EventUnauthorizedOnboarding.Success)
    }

    // Maps cashback to the Plus badge. For example, almostLimit with a value of 150 gives
    // PlusStateView(ALMOST_LIMIT, 150, false), while limitReached always uses 0 with the flag set
    // to true. The second lambda argument is ignored in both value cases.
    internal fun Cashback?.toPlusStateView() = this.getOn(
        noCashback = { PlusStateView.DEFAULT_STATE },
        limitReached = { PlusStateView(PlusStateView.State.LIMIT_REACHED, 0, true) },
        almostLimit = { cachbackValue, _ -> PlusStateView(PlusStateView.State.ALMOST_LIMIT, cachbackValue, false) },
        hasCashback = { cachbackValue, _ -> PlusStateView(PlusStateView.State.PLUS_POINTS, cachbackValue, false) },
    )

    // The item always starts in the NORMAL state. isEnabled becomes isClickable and countItems
    // becomes countProducts, and the other fields are copied unchanged.
    internal fun SummaryState.toSummaryItemStateView() = SummaryItemStateView(
        summaryState = SummaryItemStateView.State.NORMAL,
        merchantName = this.merchantName,
        currencyCode = this.currencyCode,
        orderSum = this.orderSum,
        isClickable = this.isEnabled,
        countProducts = this.countItems
    )

    companion object {
        // This key must match the one under which the caller stores the JSON-encoded SummaryState
        // in the screen arguments.
        private const val SUMMARY_ARG_KEY = "summary"
    }

}
