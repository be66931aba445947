/*
 * Drives the payment screen. It keeps a PaymentUiState store, turns user actions into state
 * changes, side effects and navigation, and hands payment work to use cases, the payment
 * interactor and the optional bank SDK feature. At construction it starts long-lived observers for
 * the default payment method and order details, the payment method list and plus card, network
 * state, transaction state, user details, split upgrade status and bank SDK events, and each one
 * writes into the store through reducers. User handlers mostly change the default payment method
 * through use cases and recompute the pay button text with getPayButtonText, while the chosen
 * split plan is mirrored between the store and the selected split plan repository. A checkout
 * click runs a chain of checks (billing contact, split upgrade, plus card top-up, credit data) and
 * ends in one of the payment side effects or an error.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import com.yandex.pay.YPayResult
import com.yandex.pay.base.R as BaseR
import com.yandex.pay.base.api.CurrencyCode
import com.yandex.pay.base.converters.toBankSdkFeatureCurrencyCode
import com.yandex.pay.base.converters.toBoltMetadata
import com.yandex.pay.base.core.contracts.IPerfomanceLogger
import com.yandex.pay.base.core.models.cards.GetPlusCardParams
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.models.cards.UserSbpToken
import com.yandex.pay.base.core.models.common.Cookie
import com.yandex.pay.base.core.models.contacts.Contact
import com.yandex.pay.base.core.models.cashback.getOn
import com.yandex.pay.base.core.models.paymentsheet.PaymentDetails
import com.yandex.pay.base.core.models.paymentsheet.PaymentFlowDetails
import com.yandex.pay.base.core.models.paymentsheet.getSplitPlans
import com.yandex.pay.base.core.models.transaction.TransactionError
import com.yandex.pay.base.core.models.transaction.TransactionState
import com.yandex.pay.base.core.repositories.metadata.IMetadataRepository
import com.yandex.pay.base.core.repositories.split.ISelectedSplitPlanRepository
import com.yandex.pay.base.core.usecases.cards.GetDefaultPaymentMethodUseCase
import com.yandex.pay.base.core.usecases.cards.GetPaymentMethodsUseCase
import com.yandex.pay.base.core.usecases.cards.SelectCardUseCase
import com.yandex.pay.base.core.usecases.cards.SelectSbpTokenUseCase
import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactCandidateUseCase
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.base.data.channels.snackbar.SnackbarEvent
import com.yandex.pay.base.data.repositories.banks.AvailablePaymentsBanksRepository
import com.yandex.pay.base.metrica.events.PayEvent
import com.yandex.pay.base.metrica.events.PaymentMethodSetup
import com.yandex.pay.base.presentation.features.payment.BasePaymentViewModel
import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.base.presentation.features.payment.PaymentContentState
import com.yandex.pay.base.presentation.features.payment.PaymentSideEffect
import com.yandex.pay.base.presentation.features.payment.SummaryState
import com.yandex.pay.base.presentation.features.payment.SelectedPaymentMethod
import com.yandex.pay.base.presentation.features.payment.sbp.SelectedBankIdResult
import com.yandex.pay.base.presentation.features.payment.split.toSplitViewState
import com.yandex.pay.base.presentation.navigation.api.BillingContactsFeature
import com.yandex.pay.base.presentation.navigation.bottomsheet.extensions.openBottomSheetWith
import com.yandex.pay.base.presentation.views.payment.SummaryItemStateView
import com.yandex.pay.core.auth.model.TokenState
import com.yandex.pay.core.auth.repository.IAuthFacade
import com.yandex.pay.core.di.feature.FeaturesFactoriesHolder
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.mvi.components.sideEffect
import com.yandex.pay.core.mvi.usecases.execute
import com.yandex.pay.core.navigation.FeaturesGraph
import com.yandex.pay.core.navigation.arguments.toNavArg
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.connectivity.NetworkConnection
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.cards.CardId
import com.yandex.pay.core.remoteconfig.RemoteConfig
import com.yandex.pay.core.strings.R as StringsR
import com.yandex.pay.core.design.R as DesignR
import com.yandex.pay.core.widgets.payments.contracts.UserCardInfo
import com.yandex.pay.core.widgets.payments.contracts.UserSbpTokenInfo
import com.yandex.pay.core.finances.FinancialAmount
import com.yandex.pay.base.core.models.paymentsheet.PaymentDetailsResponse
import com.yandex.pay.base.presentation.features.payment.UserState
import com.yandex.pay.presentation.features.paymentflow.payment.extensions.sbp.toUserSbpTokenInfo
import com.yandex.pay.core.widgets.plus.card.PlusCardInfo
import com.yandex.pay.core.widgets.view.PlusStateView
import com.yandex.pay.core.widgets.plus.card.calculateTopUpSum
import com.yandex.pay.core.widgets.plus.card.PlusCardTopUpAmount
import com.yandex.pay.data.metrica.pluscard.PlusCardCreatingState
import com.yandex.pay.data.metrica.pluscard.PlusCardTopUpState
import com.yandex.pay.domain.repositories.paymentresult.IPaymentResultRepository
import com.yandex.pay.domain.usecases.creditpayment.GetCreditDataUseCase
import com.yandex.pay.domain.usecases.creditpayment.IsChangeSplitCardNeededUseCase
import com.yandex.pay.domain.usecases.paymentdetails.GetPaymentDetailsUseCase
import com.yandex.pay.domain.usecases.pluscard.PlusCardInteractor
import com.yandex.pay.domain.usecases.pluscard.PlusCardMetricaFunnel
import com.yandex.pay.domain.usecases.pluscard.PlusCardTopUpMetricaFunnel
import com.yandex.pay.domain.usecases.transaction.PaymentInteractor
import com.yandex.pay.feature.bank.sdk.api.BankSdkFeature
import com.yandex.pay.feature.bank.sdk.api.models.BankSdkEvent
import com.yandex.pay.feature.bank.sdk.api.models.BankSdkTopUpSum
import com.yandex.pay.feature.bank.sdk.api.models.ReplenishmentResult
import com.yandex.pay.feature.bank.sdk.api.models.paymentmethod.CurrentCreditPaymentMethod
import com.yandex.pay.feature.bank.sdk.api.models.split.SplitUpgradeStatus
import com.yandex.pay.feature.splitview.model.SplitPlan
import com.yandex.pay.feature.splitview.model.SplitViewState
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState
import com.yandex.pay.presentation.features.paymentflow.payment.metrica.CreditPaymentEvent
import com.yandex.pay.presentation.navigation.api.PaymentFeature
import com.yandex.pay.presentation.navigation.api.SplashFeature
import com.yandex.pay.bolt.R
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Assisted-injected view model for the payment screen, created through Factory with no runtime
 * arguments. State starts as a default PaymentUiState, and every change goes through intent blocks
 * and reducers.
 */
internal class PaymentViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    performanceMetricsLogger: IPerfomanceLogger,
    featuresFactoriesHolder: FeaturesFactoriesHolder,
    private val selectCardUseCase: SelectCardUseCase,
    val selectSbpTokenUseCase: SelectSbpTokenUseCase,
    val metrica: Metrica,
    private val authFacade: IAuthFacade,
    private val plusCardMetricaFunnel: PlusCardMetricaFunnel,
    private val plusCardTopUpMetricaFunnel: PlusCardTopUpMetricaFunnel,
    val networkConnection: NetworkConnection,
    private val getDefaultPaymentMethodUseCase: GetDefaultPaymentMethodUseCase,
    private val getUserDetailsUseCase: GetUserDetailsUseCase,
    private val getPaymentDetailsUseCase: GetPaymentDetailsUseCase,
    private val getBillingContactCandidateUseCase: GetBillingContactCandidateUseCase,
    private val getCreditDataUseCase: GetCreditDataUseCase,
    private val metadataProvider: IMetadataRepository,
    private val paymentResultRepository: IPaymentResultRepository,
    private val selectedSplitPlanRepository: ISelectedSplitPlanRepository,
    val paymentInteractor: PaymentInteractor,
    private val finishPaymentHandler: FinishPaymentHandler,
    private val destinations: Map<Class<out FeaturesGraph>, @JvmSuppressWildcards FeaturesGraph>,
    private val plusCardInteractor: PlusCardInteractor,
    private val getPaymentMethodsUseCase: GetPaymentMethodsUseCase,
    private val isChangeSplitCardNeededUseCase: IsChangeSplitCardNeededUseCase,
    val remoteConfig: RemoteConfig,
    val availablePaymentsBanksRepository: AvailablePaymentsBanksRepository,
    val snackbarDataEmitter: SnackbarDataEmitter,
) : BasePaymentViewModel<PaymentUiState, PaymentSideEffect>(
    initialState = PaymentUiState(),
    storeConfig = storeConfig,
    router = router,
    performanceMetricsLogger = performanceMetricsLogger
) {

    // Null when no BankSdkFeature factory is registered or when the created object is not a
    // BankSdkFeature. Every use below goes through a safe call or a null check, so without it the
    // split upgrade, plus card and credit steps either do nothing or report an error. It is
    // declared above init because property initializers and init blocks run in declaration order,
    // and the observers started in init read it.
    val bankSdkFeature =
        featuresFactoriesHolder.features[BankSdkFeature::class.java]?.create() as? BankSdkFeature

    // Starts all observers and the first plus card request as soon as the view model is built, so
    // the screen fills in without any call from the view.
    init {
        initViewModel()
    }

    // These getters read the store's value at the moment of access, not a snapshot taken when the
    // enclosing intent began.
    private val currentPlusCard: PlusCardInfo?
        get() = store.stateFlow.value.contentState.plusCard

    val currentSelectedPaymentMethod: SelectedPaymentMethod?
        get() = store.stateFlow.value.contentState.selectedPaymentMethod

    val currentSplitViewState: SplitViewState?
        get() = store.stateFlow.value.contentState.splitViewState

    // orderSum is a string; toFinancialAmount and toBigDecimalOrNull turn it into a number where
    // one is needed and give null when it does not parse.
    private val currentSummaryState: SummaryItemStateView
        get() = store.stateFlow.value.contentState.summaryState

    override fun onOpenBottomSheet() = intent {
        reducer(PaymentViewModelOnOpenBottomSheetReducer)
    }

    // Saves Cancelled before finishing, so anything that reads the payment result repository after
    // the flow closes finds a cancellation rather than no result.
    override fun onBackPressed() {
        paymentResultRepository.save(YPayResult.Cancelled)
        finishPaymentHandler.finish()
    }

    // Choosing a new card only marks NewCard on screen, and nothing is written to the default
    // payment method here. The text is computed with isNewCardChosen set, so it reads CONTINUE
    // unless an enabled split plan that requires upgrade is selected, which ranks higher in
    // getPayButtonText.
    override fun onAddCardClick() = intent {
        val splitEnabled = currentSplitViewState?.isEnabled == true
        val plan = currentSplitViewState?.plansState?.selectedPlan
        val isSplitUpgraded = currentSplitViewState?.isUpgraded == true
        val payButtonText = getPayButtonText(
            isSplitEnabled = splitEnabled,
            isNewCardChosen = true,
            splitPlanChosen = plan,
            isPlusCardChosen = false,
            isUserUpgraded = isSplitUpgraded,
        )

        reducer {
            state.copy(
                bottomBarState = state.bottomBarState.copy(
                    payButtonText = payButtonText
                ),
                contentState = state.contentState.copy(
                    selectedPaymentMethod = SelectedPaymentMethod.NewCard,
                ),
            )
        }
    }

    override fun onBankSelected(selectedBankIdResult: SelectedBankIdResult) = intent {
        // Cancelled leaves everything as it was. Both other outcomes switch to SBP, which is not
        // combined with split, so the stored split plan is cleared and the split block is removed
        // from the screen.
        when (selectedBankIdResult) {
            is SelectedBankIdResult.Cancelled -> Unit

            is SelectedBankIdResult.Selected -> {
                selectedSplitPlanRepository.setSelectedSplitPlan(null)
                reducer {
                    state.copy(
                        contentState = state.contentState.copy(
                            splitViewState = null,
                            selectedPaymentMethod = SelectedPaymentMethod.Sbp(
                                tokenId = UserSbpTokenInfo.Id(selectedBankIdResult.id)
                            ),
                        ),
                    )
                }
            }

            else -> {
                // Any result other than Cancelled or Selected falls back to NewSbpToken, whose
                // checkout goes through handleNewSbpTokenCheckoutClick.
                selectedSplitPlanRepository.setSelectedSplitPlan(null)
                reducer {
                    state.copy(
                        contentState = state.contentState.copy(
                            splitViewState = null,
                            selectedPaymentMethod = SelectedPaymentMethod.NewSbpToken,
                        ),
                    )
                }
            }
        }
    }

    // Runs after the user fills in a billing contact, so the payment restarts from the top of
    // checkout with the new contact in place.
    override fun onBillingContactCreated() {
        onCheckoutClick()
    }

    // Tapping a saved card keeps the split settings and recomputes the button text for a plain
    // card.
    override fun onCardClick(selectedCard: UserCardInfo.Id) = intent {
        val splitEnabled = currentSplitViewState?.isEnabled == true
        val plan = currentSplitViewState?.plansState?.selectedPlan
        val isSplitUpgraded = currentSplitViewState?.isUpgraded == true
        val payButtonText = getPayButtonText(
            isSplitEnabled = splitEnabled,
            isNewCardChosen = false,
            splitPlanChosen = plan,
            isPlusCardChosen = false,
            isUserUpgraded = isSplitUpgraded,
        )

        // The reducer runs only when this card is already the default payment method. Otherwise
        // only SelectCardUseCase is called, and the on-screen selection is set when
        // observeAvailablePaymentMethods receives a new payment method list.
        updateUserPaymentMethod(newCardId = CardId(selectedCard.value)) {
            reducer {
                state.copy(
                    bottomBarState = state.bottomBarState.copy(
                        payButtonText = payButtonText
                    ),
                    contentState = state.contentState.copy(
                        selectedPaymentMethod = SelectedPaymentMethod.Card(selectedCard)
                    )
                )
            }
        }
    }

    // Dispatches checkout by the selected method. Saved cards and SBP tokens take the common
    // checkout path, and the plus card takes the same path with top-up checks. A new card disables
    // the pay button and opens the add-card sheet, a new SBP token emits NewSbpPaymentProcess, and
    // no selection does nothing.
    override fun onCheckoutClick() {
        val selectedPaymentMethod = currentSelectedPaymentMethod
        when (selectedPaymentMethod) {
            is SelectedPaymentMethod.Card -> handleCheckoutClick()
            SelectedPaymentMethod.PlusCard -> handleCheckoutClick(isPlusCardChosen = true)
            SelectedPaymentMethod.NewCard -> {
                onAddCardButtonClick()
                openBottomSheetWith(router, BaseR.id.add_card_graph)
            }
            is SelectedPaymentMethod.Sbp -> handleCheckoutClick()
            SelectedPaymentMethod.NewSbpToken -> handleNewSbpTokenCheckoutClick()
            null -> Unit
        }
    }

    // Picking a plan persists its constructor id first. It then moves any SBP selection back to a
    // card and shows a snackbar saying the split period can only be paid by card.
    override fun onSplitClick(plan: SplitPlan) = intent {
        selectedSplitPlanRepository.setSelectedSplitPlan(plan.constructorId)

        unselectSbpPaymentMethod()

        // Read after unselectSbpPaymentMethod, so the text reflects a card its fallback set on
        // screen. When that fallback only calls SelectCardUseCase, the value is still the old SBP
        // method and neither flag is set.
        val isNewCardChosen = currentSelectedPaymentMethod == SelectedPaymentMethod.NewCard
        val isPlusCardChosen = currentSelectedPaymentMethod == SelectedPaymentMethod.PlusCard
        val payButtonText = getPayButtonText(
            isSplitEnabled = true,
            isNewCardChosen = isNewCardChosen,
            splitPlanChosen = plan,
            isPlusCardChosen = isPlusCardChosen,
            isUserUpgraded = currentSplitViewState?.isUpgraded == true,
        )

        // With no split block on screen, splitViewState stays null and only the button text
        // changes.
        reducer {
            state.copy(
                bottomBarState = state.bottomBarState.copy(
                    payButtonText = payButtonText
                ),
                contentState = state.contentState.copy(
                    splitViewState = state.contentState.splitViewState?.let { splitViewState ->
                        splitViewState.copy(
                            plansState = splitViewState.plansState.copy(
                                selectedConstructor = plan.constructorId,
                            ),
                        )
                    },
                ),
            )
        }
    }

    // Turning split on stores the plan already selected in the block, and turning it off clears
    // the stored plan. The screen keeps selectedConstructor either way, so turning split back on
    // restores the same plan.
    override fun onSplitEnableClick(isEnabled: Boolean) = intent {
        // Computed before unselectSbpPaymentMethod runs, from the method selected at the moment of
        // the click.
        val isNewCardChosen = currentSelectedPaymentMethod == SelectedPaymentMethod.NewCard
        val plan = currentSplitViewState?.plansState?.selectedPlan
        val isPlusCardChosen = currentSelectedPaymentMethod == SelectedPaymentMethod.PlusCard
        val payButtonText = getPayButtonText(
            isSplitEnabled = isEnabled,
            isNewCardChosen = isNewCardChosen,
            splitPlanChosen = plan,
            isPlusCardChosen = isPlusCardChosen,
            isUserUpgraded = currentSplitViewState?.isUpgraded == true,
        )

        selectedSplitPlanRepository.setSelectedSplitPlan(
            if (isEnabled) currentSplitViewState?.plansState?.selectedConstructor else null
        )

        unselectSbpPaymentMethod()

        reducer {
            state.copy(
                bottomBarState = state.bottomBarState.copy(
                    payButtonText = payButtonText
                ),
                contentState = state.contentState.copy(
                    splitViewState = state.contentState.splitViewState?.copy(
                        isEnabled = isEnabled,
                    )
                )
            )
        }
    }

    // The info sheet receives the upgrade flag as a navigation argument, which is false when there
    // is no split block.
    override fun onSplitInfoClick() {
        openBottomSheetWith(
            router = router,
            id = BaseR.id.ypay_split_info_graph,
            args = mapOf(
                NAV_IS_UPGRADED_KEY to (currentSplitViewState?.isUpgraded ?: false)
                    .toNavArg()
            ),
        )
    }

    // Marks the plus card as loading and disables the pay button before asking the interactor for
    // a fresh card. The refreshed card is read from plusCardFlow in
    // observeAvailablePaymentMethods.
    override fun onRetrySyncCard(id: PlusCardInfo.Id?) = intent {
        reducer {
            state.copy(
                bottomBarState = state.bottomBarState.copy(
                    payButtonState = BottomBarState.PayButtonState.DISABLED,
                ),
                contentState = state.contentState.copy(
                    plusCard = state.contentState.plusCard?.copy(state = PlusCardInfo.State.Loading)
                ),
            )
        }

        plusCardInteractor.updatePlusCard(GetPlusCardParams(true))
    }

    // Follows the same pattern as onCardClick, but the plus card's id serves as the card id. The
    // text is computed with isPlusCardChosen, which gives PLUS_CARD unless an enabled split plan
    // needing upgrade is selected.
    override fun onSelectPlusCardClick(cardId: PlusCardInfo.Id) = intent {
        val splitEnabled = currentSplitViewState?.isEnabled == true
        val plan = currentSplitViewState?.plansState?.selectedPlan
        val isSplitUpgraded = currentSplitViewState?.isUpgraded == true
        val payButtonText = getPayButtonText(
            isSplitEnabled = splitEnabled,
            isNewCardChosen = false,
            splitPlanChosen = plan,
            isPlusCardChosen = true,
            isUserUpgraded = isSplitUpgraded,
        )

        updateUserPaymentMethod(newCardId = CardId(cardId.value)) {
            reducer {
                state.copy(
                    bottomBarState = state.bottomBarState.copy(
                        payButtonText = payButtonText
                    ),
                    contentState = state.contentState.copy(
                        selectedPaymentMethod = SelectedPaymentMethod.PlusCard,
                    )
                )
            }
        }
    }

    // A saved SBP token always gets the PAY text and removes the split block. As in the card
    // handlers, the reducer runs only when this token is already the default.
    override fun onSbpTokenSelected(id: String) = intent {
        val payButtonText = getPayButtonText(isSbpChosen = true)

        updateUserPaymentMethod(newSbpTokenId = UserSbpToken.Id(id)) {
            reducer {
                state.copy(
                    bottomBarState = state.bottomBarState.copy(
                        payButtonText = payButtonText
                    ),
                    contentState = state.contentState.copy(
                        splitViewState = null,
                        selectedPaymentMethod = SelectedPaymentMethod.Sbp(UserSbpTokenInfo.Id(id)),
                    ),
                )
            }
        }
    }

    // A new token has no id yet, so nothing goes to the default payment method use cases and only
    // the screen state changes.
    override fun onNewSbpTokenSelected() = intent {
        val payButtonText = getPayButtonText(isSbpChosen = true)

        reducer {
            state.copy(
                bottomBarState = state.bottomBarState.copy(
                    payButtonText = payButtonText
                ),
                contentState = state.contentState.copy(
                    splitViewState = null,
                    selectedPaymentMethod = SelectedPaymentMethod.NewSbpToken
                ),
            )
        }
    }

    // Logs the start of the plus card creation funnel, including whether split was on, then hands
    // the activity and container to the bank SDK. Without the SDK, only the metric is sent.
    override fun onOpenPlusCardClick(
        fragmentActivity: FragmentActivity,
        viewGroup: ViewGroup
    ) = intent {
        plusCardMetricaFunnel.send(
            PlusCardCreatingState.CreateFlowStarted(
                isSpitEnabled = currentSplitViewState?.isEnabled == true
            )
        )
        bankSdkFeature?.openPlusCard(fragmentActivity, viewGroup)
    }

    // Empty when the bank SDK or its cached split info is missing.
    override val creditSplitLegalText: String
        get() = bankSdkFeature?.cachedSplitInfo?.legal ?: ""

    // True only when both values are present and point to the same card. A credit method with no
    // trustId matches any card flagged as a Plus card; otherwise the trustIds must be equal.
    // Example: trustId t1 and a card whose trustCardId is t1 match, while trustId null and a card
    // that is not Plus do not.
    private fun areCardsEqual(
        currentCreditPaymentMethod: CurrentCreditPaymentMethod?,
        userCard: UserCard?,
    ) = currentCreditPaymentMethod != null &&
            userCard != null &&
            ((currentCreditPaymentMethod.trustId == null && userCard.yaBankData.isPlus) ||
                    (currentCreditPaymentMethod.trustId != null &&
                            currentCreditPaymentMethod.trustId == userCard.trustCardId?.value))

    // Maps each transaction state from the payment interactor to a screen update. Authorized,
    // Success and Loading change nothing here. NewSbpTokenRequest opens the bank selection sheet
    // with the QR link. NotStarted recomputes the button text from the whole current state, SBP
    // case included, so the button returns to its idle label.
    suspend fun IntentContext<PaymentUiState, PaymentSideEffect>.consumeTransactionState(
        transactionState: TransactionState,
    ) {
        when (transactionState) {
            is TransactionState.Initial -> reduceInitial()
            is TransactionState.ThreeDSChallenge -> reduceThreeDSChallenge()
            is TransactionState.Fingerprinting -> reduceFingerprinting(transactionState.url)
            is TransactionState.Error -> reduceTransactionError(transactionState.exception)
            is TransactionState.Authorized,
            is TransactionState.Success,
            is TransactionState.Loading -> Unit
            is TransactionState.NewSbpTokenRequest -> openBottomSheetWith(
                router = router,
                route = (destinations[PaymentFeature::class.java] as PaymentFeature).createBankSelectionRoute(
                    link = transactionState.qrUrl,
                )
            )
            TransactionState.NotStarted -> reducer {
                state.copy(
                    bottomBarState = state.bottomBarState.copy(
                        payButtonText = getPayButtonText(
                            isSplitEnabled = state.contentState.splitViewState?.isEnabled ?: false,
                            isNewCardChosen = state.contentState.selectedPaymentMethod is SelectedPaymentMethod.NewCard,
                            splitPlanChosen = state.contentState.splitViewState?.plansState?.selectedPlan,
                            isPlusCardChosen = state.contentState.selectedPaymentMethod is SelectedPaymentMethod.PlusCard,
                            isUserUpgraded = state.contentState.splitViewState?.isUpgraded ?: false,
                            isSbpChosen = state.contentState.selectedPaymentMethod is SelectedPaymentMethod.Sbp ||
                                    state.contentState.selectedPaymentMethod is SelectedPaymentMethod.NewSbpToken,
                        )
                    )
                )
            }
        }
    }

    // Acts only when a saved or new SBP method is selected, then falls back to the first card in
    // the list. With no cards it selects NewCard. If that card is already the default, it is
    // selected on screen directly; otherwise SelectCardUseCase makes it the default and no reducer
    // runs here. Example: SBP selected, cards [A, B], default is the SBP token, so A is passed to
    // SelectCardUseCase.
    suspend fun IntentContext<PaymentUiState, PaymentSideEffect>.unselectSbpPaymentMethod(
        showInfoSnackbar: Boolean = true,
    ) {
        val selectedPaymentMethod = store.stateFlow.value.contentState.selectedPaymentMethod
        if (selectedPaymentMethod !is SelectedPaymentMethod.Sbp &&
            selectedPaymentMethod !is SelectedPaymentMethod.NewSbpToken
        ) {
            return
        }

        // Shown before the fallback; a caller can pass false to switch the selection without a
        // snackbar.
        if (showInfoSnackbar) {
            snackbarDataEmitter.emitSnackbarData(
                SNACKBAR_SPLIT_USING_CARD
            )
        }

        val selectedCard = store.stateFlow.value.contentState.cards.firstOrNull()
        if (selectedCard == null) {
            reducer {
                state.copy(
                    contentState = state.contentState.copy(
                        selectedPaymentMethod = SelectedPaymentMethod.NewCard
                    ),
                )
            }
            return
        }

        // first() suspends until the default payment method flow emits once.
        val defaultPaymentMethod = execute(getDefaultPaymentMethodUseCase).first()
        if (defaultPaymentMethod is UserCard && defaultPaymentMethod.id.value == selectedCard.cardId.value) {
            reducer {
                state.copy(
                    contentState = state.contentState.copy(
                        selectedPaymentMethod = SelectedPaymentMethod.Card(selectedCard.cardId)
                    ),
                )
            }
            return
        }

        selectCardUseCase.execute(CardId(selectedCard.cardId.value))
    }

    // Makes newSbpTokenId the default unless it already is, and a null default counts as
    // different. The cardEquals block runs only when the token is already the default; in every
    // other case only SelectSbpTokenUseCase runs.
    private suspend fun updateUserPaymentMethod(
        newSbpTokenId: UserSbpToken.Id,
        cardEquals: suspend () -> Unit,
    ) {
        val defaultPaymentMethod = execute(getDefaultPaymentMethodUseCase).firstOrNull()
        val currentSbpTokenId = (defaultPaymentMethod as? UserSbpToken)?.id
        if (currentSbpTokenId == null || currentSbpTokenId != newSbpTokenId) {
            selectSbpTokenUseCase.execute(newSbpTokenId)
            return
        }

        cardEquals()
    }

    // Card counterpart of the overload above. It compares the id with the default card's id and
    // calls SelectCardUseCase when they differ, including when the default is an SBP token or
    // null.
    private suspend fun updateUserPaymentMethod(
        newCardId: CardId,
        cardEquals: suspend () -> Unit,
    ) {
        val defaultPaymentMethod = execute(getDefaultPaymentMethodUseCase).firstOrNull()
        val currentCardId = (defaultPaymentMethod as? UserCard)?.id
        if (currentCardId == null || currentCardId != newCardId) {
            selectCardUseCase.execute(newCardId)
            return
        }

        cardEquals()
    }

    // Ranks the cases in order. Any SBP choice wins with PAY. Next, an enabled split whose plan
    // requires upgrade gives UPGRADED_PAY or NEED_UPGRADE depending on isUserUpgraded. After that
    // come a new card with CONTINUE, a plus card with PLUS_CARD, an enabled split with CHECKOUT,
    // and PAY otherwise. Example: split on, a plan without upgrade and the plus card chosen gives
    // PLUS_CARD, not CHECKOUT.
    fun getPayButtonText(
        isSplitEnabled: Boolean = false,
        isNewCardChosen: Boolean = false,
        splitPlanChosen: SplitPlan? = null,
        isPlusCardChosen: Boolean = false,
        isUserUpgraded: Boolean = false,
        isSbpChosen: Boolean = false,
    ): BottomBarState.PayButtonText {
        return when {
            isSbpChosen -> BottomBarState.PayButtonText.PAY
            isSplitEnabled && splitPlanChosen != null && splitPlanChosen.isUpgradeRequired -> {
                if (isUserUpgraded) {
                    BottomBarState.PayButtonText.UPGRADED_PAY
                } else {
                    BottomBarState.PayButtonText.NEED_UPGRADE
                }
            }

            isNewCardChosen -> BottomBarState.PayButtonText.CONTINUE
            isPlusCardChosen -> BottomBarState.PayButtonText.PLUS_CARD
            isSplitEnabled -> BottomBarState.PayButtonText.CHECKOUT
            else -> BottomBarState.PayButtonText.PAY
        }
    }

    // Common checkout path for saved cards, SBP tokens and the plus card. A missing contact, or
    // one whose validation status is an error, stops here and opens contact input. The default
    // payment method is then read; null ends in the error side effect and a logic error metric.
    private fun handleCheckoutClick(
        isPlusCardChosen: Boolean = false,
    ) = intent {
        val contact = getBillingContactCandidateUseCase.execute(Unit)

        if (contact == null || contact.validationStatus.isError()) {
            openBillingContactInput(contact)
            return@intent
        }

        // The payment uses the default method from the use case, not the on-screen selection.
        val selectedPaymentMethod = execute(getDefaultPaymentMethodUseCase).first()

        if (selectedPaymentMethod != null) {
            // Split branch, taken only when a split block exists, is enabled and has a selected
            // plan. Otherwise control falls through to the full payment path below.
            currentSplitViewState?.run {
                if (isEnabled) {
                    val selectedSplitPlan = plansState.selectedPlan
                    if (selectedSplitPlan != null) {
                        val paymentSum =
                            selectedSplitPlan.payments.firstOrNull()?.amount

                        // A plan that requires upgrade needs three more checks, in order. The
                        // upgrade status must be known, and a null status reports a bank SDK error
                        // noting whether the SDK is missing. The user must be upgraded, otherwise
                        // ShowUpgrade is emitted. No change of split card may be needed, otherwise
                        // the change-card sheet opens.
                        if (selectedSplitPlan.isUpgradeRequired) {
                            val userUpgradeStatus = bankSdkFeature?.getSplitUpgradeStatusFlow()?.first() as? SplitUpgradeStatus
                            if (userUpgradeStatus == null) {
                                metrica.reportBankSdkError(
                                    CreditPaymentEvent.NullUserUpgradeStatus(bankSdkFeature == null)
                                )
                                sideEffect(errorSideEffect)
                                return@intent
                            }

                            if (userUpgradeStatus == SplitUpgradeStatus.REQUIRES_UPGRADE) {
                                sideEffect(PaymentSideEffect.ShowUpgrade)
                                return@intent
                            }

                            val needToShowLimitOffer = isChangeSplitCardNeededUseCase.execute(Unit)
                            if (needToShowLimitOffer) {
                                openBottomSheetWith(
                                    router = router,
                                    id = R.id.change_split_card_graph,
                                )
                                return@intent
                            }
                        }

                        // A non-null top-up sum with the plus card chosen sends
                        // TopUpPlusCardProcess instead of paying. handleTopUpFinished re-checks
                        // after a successful top-up and starts the payment then.
                        val plusCardTopUpSum = currentPlusCard?.calculateTopUpSum(paymentSum.toFinancialAmount())

                        if (isPlusCardChosen && plusCardTopUpSum != null) {
                            sideEffect(
                                PaymentSideEffect.TopUpPlusCardProcess(plusCardTopUpSum)
                            )
                            return@intent
                        }

                        // Plans that require upgrade go through the bank SDK credit setup in
                        // internalStartCreditSplitPayment; other plans start the split payment
                        // directly.
                        if (selectedSplitPlan.isUpgradeRequired) {
                            internalStartCreditSplitPayment()
                        } else {
                            sideEffect(
                                PaymentSideEffect.SplitPaymentProcess(
                                    userPaymentMethod = selectedPaymentMethod,
                                    splitPlan = selectedSplitPlan,
                                )
                            )
                        }

                        metrica.send(
                            event = PayEvent.PaymentStart,
                        )

                        return@intent
                    }
                }
            }

            // Full payment path. The plus card top-up check here uses the whole order sum instead
            // of a split installment.
            val plusCardTopUpSum = currentPlusCard?.calculateTopUpSum(currentSummaryState.orderSum.toFinancialAmount())
            if (isPlusCardChosen && plusCardTopUpSum != null) {
                sideEffect(
                    PaymentSideEffect.TopUpPlusCardProcess(plusCardTopUpSum)
                )
                return@intent
            }

            sideEffect(
                PaymentSideEffect.FullPaymentProcess(
                    userPaymentMethod = selectedPaymentMethod,
                )
            )
        } else {
            sideEffect(errorSideEffect)
            metrica.reportLogicError(
                details = "NullPaymentMethodOnStartPayment"
            )
        }
    }

    // No checks run for a new SBP token, so the side effect is emitted at once.
    private fun handleNewSbpTokenCheckoutClick() = intent {
        sideEffect(PaymentSideEffect.NewSbpPaymentProcess)
    }

    // Only disables the pay button; onCheckoutClick opens the add-card sheet right after this
    // call.
    private fun onAddCardButtonClick() = intent {
        reducer {
            state.copy(
                bottomBarState = state.bottomBarState.copy(
                    payButtonState = BottomBarState.PayButtonState.DISABLED,
                )
            )
        }
    }

    // Without the bank SDK the upgrade cannot start, so the missing feature is reported together
    // with the function name.
    fun startUserUpgrade(fragmentActivity: FragmentActivity, container: ViewGroup) = intent {
        if (bankSdkFeature != null) {
            bankSdkFeature.startUserUpgrade(fragmentActivity, container)
        } else {
            metrica.reportBankSdkError(
                CreditPaymentEvent.NullBankSdkFeature(
                    functionName = "startUserUpgrade"
                )
            )
        }
    }

    // Shows a try-again snackbar and leaves the screen state as it is.
    fun processUpgradeFail() = intent {
        snackbarDataEmitter.emitSnackbarData(
            SnackbarEvent.Show(
                titleRes = StringsR.string.ypay_something_did_not_work,
                duration = 0,
                subtitleRes = StringsR.string.ypay_try_again,
                iconRes = DesignR.drawable.ypay_ic_unknown_error_24
            )
        )
    }

    // After a successful upgrade, a snackbar is shown and navigation goes to the splash flow.
    // Popping up to payment_graph inclusively removes this payment screen from the back stack,
    // with fade animations.
    private fun processUpgradeSuccess() = intent {
        snackbarDataEmitter.emitSnackbarData(
            SnackbarEvent.Show(
                titleRes = StringsR.string.ypay_user_upgraded_title,
                duration = 0,
                subtitleRes = StringsR.string.ypay_user_upgraded_subtitle,
                iconRes = DesignR.drawable.ypay_ic_success_small_white
            )
        )

        val navOptions = NavOptions.Builder()
            .setEnterAnim(DesignR.anim.ypay_fade_in)
            .setExitAnim(DesignR.anim.ypay_fade_out)
            .setPopUpTo(R.id.payment_graph, true)
            .build()
        router.navToFlow(
            SplashFeature::class.java,
            navOptions = navOptions,
        )
    }

    // Builds the split block from fresh payment flow details while keeping choices already made,
    // and returns null when the details have no split plans. First, the plan stored in
    // selectedSplitPlanRepository is selected and split turned on if that plan is still offered;
    // otherwise the stored plan is cleared. Then a block without a switch is forced on. Finally,
    // if a block is already on screen, its selected plan (if still offered) and its on/off state
    // take priority.
    fun PaymentUiState?.mutateSplitState(
        paymentFlowDetails: PaymentFlowDetails,
        paymentCurrencyCode: CurrencyCode,
        isUserUpgraded: Boolean
    ): SplitViewState? {
        paymentFlowDetails.split.getSplitPlans()?.toSplitViewState(
            paymentCurrencyCode = paymentCurrencyCode,
            isUserUpgraded = isUserUpgraded,
        )?.run {
            val storedSelectedSplitPlanId = selectedSplitPlanRepository.getSelectedSplitPlanConstructor()

            // Example: stored constructor P2 with offered plans [P1, P2] selects P2 and enables
            // split. A stored P3 that is not offered clears the repository and keeps the selection
            // produced by toSplitViewState.
            var mergedSplitState = if (storedSelectedSplitPlanId != null &&
                plansState.allPlans.any { it.constructorId == storedSelectedSplitPlanId }
            ) {
                copy(
                    plansState = plansState.copy(
                        selectedConstructor = storedSelectedSplitPlanId,
                    ),
                    isEnabled = true,
                )
            } else {
                selectedSplitPlanRepository.setSelectedSplitPlan(null)
                this
            }

            // Without a switch the split can't be turned on by the user, so it is enabled right away
            if (!mergedSplitState.showSwitch && !mergedSplitState.isEnabled) {
                mergedSplitState = mergedSplitState.copy(isEnabled = true)
            }

            // The receiver is the state before this update; it is nullable, and a null state or
            // missing block counts as the first build.
            val currentSplitState = this@mutateSplitState?.contentState?.splitViewState
            if (currentSplitState != null) {
                val currentSelectedConstructor = currentSplitState.plansState.selectedConstructor
                if (currentSelectedConstructor != null &&
                    mergedSplitState.plansState.allPlans.any { it.constructorId == currentSelectedConstructor }
                ) {
                    mergedSplitState = mergedSplitState.copy(
                        plansState = mergedSplitState.plansState.copy(
                            selectedConstructor = currentSelectedConstructor,
                        )
                    )
                }
                // The on-screen on/off state always overrides the computed one, including the
                // forced-on case above.
                return mergedSplitState.copy(
                    isEnabled = currentSplitState.isEnabled,
                )
            }

            // Only a first build reaches this metric, so ToggleSplit records the initial on/off
            // state rather than firing on every details refresh. Example: with no block yet and
            // stored P1 offered, the metric is sent with true. A later refresh with the block
            // present returns earlier and sends nothing.
            metrica.send(
                event = PaymentMethodSetup.ToggleSplit(
                    isEnabled = mergedSplitState.isEnabled,
                )
            )

            return mergedSplitState
        }

        return null
    }

    // combine emits once both the payment method list and the plus card flow have produced a
    // value, then again on every change of either. Each emission replaces the selected method,
    // card list, SBP token list and plus card as a whole. The button text uses the new selection
    // but the split settings already in state.
    private fun observeAvailablePaymentMethods() = intent {
        combine(
            execute(getPaymentMethodsUseCase),
            plusCardInteractor.plusCardFlow,
        ) { paymentMethods, plusCard ->
            paymentMethods to plusCard
        }.collect { (paymentMethods, plusCard) ->
            reducer {
                // The button names what a press does with the method now chosen.
                val selectedPaymentMethod = paymentMethods.selectedPaymentMethod
                state.copy(
                    bottomBarState = state.bottomBarState.copy(
                        payButtonText = getPayButtonText(
                            isSplitEnabled = state.contentState.splitViewState?.isEnabled ?: false,
                            isNewCardChosen = selectedPaymentMethod is SelectedPaymentMethod.NewCard,
                            splitPlanChosen = state.contentState.splitViewState?.plansState?.selectedPlan,
                            isPlusCardChosen = selectedPaymentMethod is SelectedPaymentMethod.PlusCard,
                            isUserUpgraded = state.contentState.splitViewState?.isUpgraded ?: false,
                            isSbpChosen = selectedPaymentMethod is SelectedPaymentMethod.Sbp ||
                                    selectedPaymentMethod is SelectedPaymentMethod.NewSbpToken,
                        )
                    ),
                    contentState = state.contentState.copy(
                        selectedPaymentMethod = paymentMethods.selectedPaymentMethod,
                        cards = paymentMethods.cardSet.map { toUserCardInfo(it) },
                        sbpTokensState = state.contentState.sbpTokensState.copy(sbpTokens = paymentMethods.sbpTokensSet.map { it.toUserSbpTokenInfo() }),
                        plusCard = plusCard,
                    )
                )
            }
        }
    }

    // Handles only upgrade and top-up results and ignores other bank SDK events. Without the bank
    // SDK nothing is collected and the intent ends at once.
    private fun observeBankSdkEvents() = intent {
        bankSdkFeature?.getBankSdkEventFlow()?.collect { event ->
            when (event) {
                is BankSdkEvent.UserUpgradeEvent -> processUserUpgradeEvent(event)

                is BankSdkEvent.TopUpFinished ->
                    handleTopUpFinished(event.replenishmentResult)

                else -> Unit
            }
        }
    }

    // Every connectivity emission rewrites payButtonState: any state other than Lost enables the
    // button, so it also replaces a DISABLED value set by other handlers.
    private fun observeNetworkConnection() = intent {
        networkConnection.state.collect { isConnected ->
            reducer {
                state.copy(
                    bottomBarState = state.bottomBarState.copy(
                        payButtonState = if (isConnected != NetworkConnection.State.Lost) BottomBarState.PayButtonState.ENABLED else BottomBarState.PayButtonState.DISABLED,
                    )
                )
            }
        }
    }

    // Each new default payment method triggers a fresh payment details request that takes the
    // method as input. map runs the suspending request in sequence, so the details for one method
    // are applied before the next method's request starts.
    private fun observePaymentData() = intent {
        execute(getDefaultPaymentMethodUseCase)
            .map { defaultPaymentMethod ->
                getPaymentDetailsUseCase.execute(defaultPaymentMethod)
            }
            .collect { paymentDetails ->
                when (paymentDetails) {
                    is PaymentDetailsResponse.Success -> {
                        val paymentFlowDetails = paymentDetails.paymentDetails.paymentFlowsDetails
                        // The order and its cashback come with the details: the summary row and the
                        // plus points above the pay button show them.
                        val summaryState = paymentDetails.paymentDetails.toSummaryState()
                        // Cashback cases map to the plus view. No cashback gives the default view,
                        // a reached limit gives LIMIT_REACHED with 0, and the almost-limit and
                        // normal cases carry the cashback value.
                        val plusStateView = paymentDetails.paymentDetails.cashback.getOn(
                            noCashback = { PlusStateView.DEFAULT_STATE },
                            limitReached = { PlusStateView(PlusStateView.State.LIMIT_REACHED, 0, true) },
                            almostLimit = { cashback, _ -> PlusStateView(PlusStateView.State.ALMOST_LIMIT, cashback, false) },
                            hasCashback = { cashback, _ -> PlusStateView(PlusStateView.State.PLUS_POINTS, cashback, false) },
                        )
                        // isUserUpgraded is taken from the current block, so a details refresh
                        // keeps the upgrade status set by observeUserUpgradeStatus.
                        reducer {
                            state.copy(
                                bottomBarState = state.bottomBarState.copy(
                                    plusStateView = plusStateView,
                                ),
                                contentState = state.contentState.copy(
                                    stateView = PaymentContentState.StateView.CONTENT,
                                    summaryState = summaryState.toSummaryItemStateView(),
                                    splitViewState = state.mutateSplitState(
                                        paymentFlowDetails = paymentFlowDetails,
                                        paymentCurrencyCode = summaryState.currencyCode,
                                        isUserUpgraded = state.contentState.splitViewState?.isUpgraded == true,
                                    ),
                                )
                            )
                        }
                    }
                    is PaymentDetailsResponse.Error -> {
                        // A details failure is fatal: reduceFatalError shows the error and closes
                        // the payment flow.
                        reduceFatalError(paymentDetails.throwable)
                    }
                }
            }
    }

    // Collects in viewModelScope rather than inside one long intent and opens a new intent for
    // each transaction state received.
    private fun observeTransactionState() = viewModelScope.launch {
        paymentInteractor.transactionState().collect { transactionState ->
            intent {
                consumeTransactionState(transactionState)
            }
        }
    }

    // Missing user details give an empty name and no avatar.
    private fun observeUserDetails() = intent {
        execute(getUserDetailsUseCase)
            .collect { userDetails ->
                reducer {
                    state.copy(
                        userState = UserState(userDetails?.name.orEmpty(), userDetails?.avatar?.image),
                    )
                }
            }
    }

    // Any status other than REQUIRES_UPGRADE counts as upgraded. When no split block is shown the
    // update is dropped, and the next mutateSplitState call starts from false.
    private fun observeUserUpgradeStatus() = intent {
        bankSdkFeature?.getSplitUpgradeStatusFlow()?.collect { upgradeStatus ->
            reducer {
                state.copy(
                    contentState = state.contentState.copy(
                        splitViewState = state.contentState.splitViewState?.copy(
                            isUpgraded = upgradeStatus != SplitUpgradeStatus.REQUIRES_UPGRADE
                        )
                    )
                )
            }
        }
    }

    // Requests the plus card once at start; the result is read from plusCardFlow in
    // observeAvailablePaymentMethods.
    private fun initPlusCard() = intent {
        plusCardInteractor.updatePlusCard(GetPlusCardParams(true))
    }

    // Each call starts its own collector and none waits for another, so their first results may
    // reach the store in any order.
    private fun initObservers() {
        observePaymentData()
        observeNetworkConnection()
        observeTransactionState()
        observeUserDetails()
        observeAvailablePaymentMethods()
        observeUserUpgradeStatus()
        observeBankSdkEvents()
    }

    private fun initViewModel() {
        initObservers()
        initPlusCard()
    }

    // Prepares a credit split payment through the bank SDK, with each step acting as a guard that
    // reports an error and emits errorSideEffect. The order sum must parse and split info must
    // exist for it. The default method must be a card, not an SBP token, and must match the credit
    // method from split info. A plan must be selected, with a length in months and credit data for
    // the card. Only then are the credit params set and SplitPaymentProcess emitted.
    private suspend fun IntentContext<PaymentUiState, PaymentSideEffect>.internalStartCreditSplitPayment() {
        // Example: 1500.00 parses to that amount, while an empty or non-numeric sum stops here.
        val orderSum = currentSummaryState.orderSum.toBigDecimalOrNull()

        if (orderSum == null) {
            metrica.reportBankSdkError(CreditPaymentEvent.NullOrderSum)
            sideEffect(errorSideEffect)
            return
        }

        val splitInfo = bankSdkFeature?.getSplitInfo(orderSum)
        if (splitInfo == null) {
            metrica.reportBankSdkError(CreditPaymentEvent.NullSplitInfo)
            sideEffect(errorSideEffect)
            return
        }
        val currentCreditPaymentMethod = splitInfo.currentCreditPaymentMethod

        val defaultPaymentMethod =
            execute(getDefaultPaymentMethodUseCase).first()
        if (defaultPaymentMethod == null) {
            metrica.reportLogicError(details = "NullPaymentMethodOnStartCredlimPayment")
            sideEffect(errorSideEffect)
            return
        } else if (defaultPaymentMethod is UserSbpToken) {
            metrica.reportBankSdkError(
                event = CreditPaymentEvent.SbpWithCredlimPayment
            )
            sideEffect(errorSideEffect)
            return
        }

        // Past the guards above this can still be null if the method is neither a card nor an SBP
        // token, and areCardsEqual then returns false.
        val defaultCard = defaultPaymentMethod as? UserCard

        if (!areCardsEqual(currentCreditPaymentMethod, defaultCard)) {
            metrica.reportBankSdkError(
                event = CreditPaymentEvent.DifferentPaymentMethods,
            )
            sideEffect(errorSideEffect)
            return
        }

        val selectedSplitPlan = currentSplitViewState?.plansState?.selectedPlan
        if (selectedSplitPlan == null) {
            metrica.reportBankSdkError(CreditPaymentEvent.NullSplitPlan)
            sideEffect(errorSideEffect)
            return
        }

        val selectedSplitPlanMonths = bankSdkFeature?.getCreditPlanInMonths(selectedSplitPlan.constructorId.value)
        if (selectedSplitPlanMonths == null) {
            metrica.reportBankSdkError(CreditPaymentEvent.NullSplitPlanMonths)
            sideEffect(errorSideEffect)
            return
        }

        val creditData = getCreditDataUseCase.execute(defaultCard)
        if (creditData == null) {
            metrica.reportBankSdkError(CreditPaymentEvent.NullCreditPaymentData)
            sideEffect(errorSideEffect)
            return
        }

        bankSdkFeature?.setCreditPaymentParams(
            creditLengthInMonth = selectedSplitPlanMonths,
            creditPaymentData = creditData,
        )

        sideEffect(
            PaymentSideEffect.SplitPaymentProcess(
                userPaymentMethod = defaultPaymentMethod,
                splitPlan = selectedSplitPlan,
            )
        )
    }

    // Passes the candidate contact, possibly null or failing validation, to the billing contacts
    // on-pay screen.
    private fun openBillingContactInput(billingContact: Contact?) {
        openBottomSheetWith(
            router = router,
            route = (destinations[BillingContactsFeature::class.java] as BillingContactsFeature).createOnPayScreen(
                contact = billingContact,
            ),
        )
    }

    // Failure and Pending only report to the top-up funnel. Success starts a payment only when the
    // plus card is still selected and the top-up sum, recomputed against the current card, is now
    // null. With split on, the first installment of the selected plan is used; otherwise the order
    // sum. If a top-up is still needed, nothing happens.
    fun handleTopUpFinished(replenishmentResult: ReplenishmentResult) {
        when (replenishmentResult) {
            ReplenishmentResult.Failure -> {
                plusCardTopUpMetricaFunnel.send(state = PlusCardTopUpState.TopUpFailure)
            }

            ReplenishmentResult.Pending -> {
                plusCardTopUpMetricaFunnel.send(
                    state = PlusCardTopUpState.TopUpPending,
                )
            }

            is ReplenishmentResult.Success -> intent {
                val paymentMethod = execute(getDefaultPaymentMethodUseCase).first()
                if (paymentMethod == null) {
                    metrica.reportLogicError("NullPaymentMethodAfterReplenishment")
                    return@intent
                }

                if (currentSelectedPaymentMethod == SelectedPaymentMethod.PlusCard) {
                    val splitViewState = currentSplitViewState
                    if (splitViewState != null && splitViewState.isEnabled) {
                        val selectedPlan =
                            currentSplitViewState?.plansState?.selectedPlan ?: return@intent
                        val selectedAmount = selectedPlan.payments.firstOrNull()?.amount

                        val plusCardTopUpSum = currentPlusCard?.calculateTopUpSum(selectedAmount.toFinancialAmount())
                        if (plusCardTopUpSum == null) {
                            sideEffect(
                                PaymentSideEffect.SplitPaymentProcess(
                                    userPaymentMethod = paymentMethod,
                                    splitPlan = selectedPlan,
                                )
                            )
                        }
                    } else {
                        val plusCardTopUpSum =
                            currentPlusCard?.calculateTopUpSum(currentSummaryState.orderSum.toFinancialAmount())
                        if (plusCardTopUpSum == null) {
                            sideEffect(
                                PaymentSideEffect.FullPaymentProcess(
                                    userPaymentMethod = paymentMethod,
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    // Cancel leaves the screen unchanged.
    fun processUserUpgradeEvent(userUpgradeEvent: BankSdkEvent.UserUpgradeEvent) {
        when (userUpgradeEvent) {
            is BankSdkEvent.UserUpgradeEvent.Success -> processUpgradeSuccess()
            is BankSdkEvent.UserUpgradeEvent.Fail -> processUpgradeFail()
            is BankSdkEvent.UserUpgradeEvent.Cancel -> {}
        }
    }

    // Emits the shared errorSideEffect for any error routed here.
    fun reduceError(error: Throwable) = intent {
        sideEffect(errorSideEffect)
    }

    // Ends the payment in order. It shows an error snackbar, disables the pay button and sends a
    // failure metric. It then saves a failure result with the error message (or a fixed fallback)
    // and the current metadata, and waits three seconds before the flow closes. The result is
    // saved before finish, so it is in place when the flow ends.
    fun reduceFatalError(error: Throwable) = intent {
        snackbarDataEmitter.emitSnackbarData(
            SnackbarEvent.Show(
                titleRes = StringsR.string.ypay_payment_error,
                duration = -1,
                iconRes = DesignR.drawable.ypay_ic_error,
            )
        )
        reducer {
            state.copy(
                bottomBarState = state.bottomBarState.copy(
                    payButtonState = BottomBarState.PayButtonState.DISABLED,
                )
            )
        }

        metrica.send(PayEvent.PaymentTransactionFailureScreenShown)
        paymentResultRepository.save(
            YPayResult.Failure(
                error.message ?: "transaction failure",
                metadataProvider.getMetadata()?.toBoltMetadata(),
            )
        )
        delay(3.toDuration(DurationUnit.SECONDS))
        finishPaymentHandler.finish()
    }

    // Only an authorized token lets fingerprinting proceed: the reducer gets the URL and a cookie
    // built from SESSION_COOKIE_KEY, an equals sign, SESSION_COOKIE_PREFIX and the token value.
    // Empty or initial tokens become the error side effect.
    private fun reduceFingerprinting(url: String) = intent {
        when (val currentState = authFacade.currentState) {
            is TokenState.Authorized -> {
                val cookie = Cookie("$SESSION_COOKIE_KEY=$SESSION_COOKIE_PREFIX${currentState.token.value}")
                reducer(ReduceFingerprintingReducer(url = url, cookie = cookie.value))
            }

            is TokenState.Empty -> reduceError(IllegalStateException("empty oauth token"))
            is TokenState.Initial -> reduceError(IllegalStateException("initial oauth token"))
        }
    }

    private fun reduceInitial() = intent {
        reducer(ReduceInitialReducer)
    }

    private fun reduceThreeDSChallenge() = intent {
        reducer(ReduceThreeDSChallengeReducer)
    }

    // Wraps the IntentContext-receiver reduceTransactionError in an intent. The explicit this
    // makes the call resolve to that receiver version rather than to this method.
    private fun reduceTransactionError(exception: TransactionError) = intent {
        this.reduceTransactionError(exception)
    }

    // Public entry that runs the same guarded credit split start as checkout, in its own intent.
    fun startCreditSplitPayment() = intent {
        internalStartCreditSplitPayment()
    }

    // Logs the funnel start with the split flag, then asks the bank SDK to top up the given amount
    // in the order's currency. Without the SDK, only the metric is sent.
    fun topUpPlusCard(
        fragmentActivity: FragmentActivity,
        container: ViewGroup,
        topUpAmount: PlusCardTopUpAmount,
    ) = intent {
        plusCardTopUpMetricaFunnel.send(
            PlusCardTopUpState.TopUpFlowStarted(
                isSpitEnabled = currentSplitViewState?.isEnabled == true,
            )
        )
        bankSdkFeature?.startPlusCardTopUp(
            fragmentActivity,
            container,
            BankSdkTopUpSum(
                topUpAmount.amountSum.amount,
                currentSummaryState.currencyCode.toBankSdkFeatureCurrencyCode(),
            )
        )
    }

    // Counts the pieces of each item; an item whose quantity is not a whole number counts as one.
    private fun PaymentDetails.toSummaryState() = SummaryState(
        merchantName = merchantData.name.value,
        orderSum = cartDetails.cart.total,
        currencyCode = cartDetails.currencyCode,
        isEnabled = cartDetails.cart.total.isNotEmpty(),
        countItems = cartDetails.cart.items.sumOf { it.quantity.count.toIntOrNull() ?: 1 },
    )

    // A null string or one that does not parse gives null; for example 12.50 becomes a
    // FinancialAmount of 12.50, and abc gives null.
    private fun String?.toFinancialAmount(): FinancialAmount? = this?.toBigDecimalOrNull()?.let(::FinancialAmount)

    // Dagger assisted factory; the view model takes no runtime arguments.
    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<PaymentViewModel>

    companion object {

        // Navigation argument key under which onSplitInfoClick passes the upgrade flag.
        const val NAV_IS_UPGRADED_KEY = "isUpgraded"
        // Cookie name and value prefix that reduceFingerprinting joins with the OAuth token.
        const val SESSION_COOKIE_KEY = "Session_id"
        const val SESSION_COOKIE_PREFIX = "OAUTH_PREFIX"

        // Shown by unselectSbpPaymentMethod when a split action moves the selection from SBP back
        // to a card.
        val SNACKBAR_SPLIT_USING_CARD = SnackbarEvent.Show(
            titleRes = StringsR.string.ypay_selected_split_period_can_only_paid_with_card,
            iconRes = DesignR.drawable.ypay_ic_card_outline,
        )
    }
}
