/*
 * Provides the shared logic behind payment screen view models. It derives billing-contact and
 * selected-method states from user data and maps cards, plus points, order summary and split plans
 * into view and analytics objects. It also sends cart, cashback, link and user-settings actions to
 * the fullscreen router. Subclasses fix the concrete state and side-effect types. Payment-method
 * analytics rely on one 1-based numbering: plus card first when shown, then cards, then SBP
 * tokens, then the new-SBP entry, then the new-card entry.
 */
package com.yandex.pay.base.presentation.features.payment

import com.yandex.pay.base.core.contracts.IPerfomanceLogger
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.models.cards.UserSbpToken
import com.yandex.pay.base.core.models.cards.toUserCardContractBankLogo
import com.yandex.pay.base.core.models.contacts.BillingContact
import com.yandex.pay.base.metrica.events.PaymentMethodSetup
import com.yandex.pay.base.presentation.features.creditsplit.CreditSplitLegalProvider
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IAvatarActionsHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IBottomBarActionsHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IPaymentActionHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IPaymentContentActionsHandler
import com.yandex.pay.base.presentation.navigation.api.CartFeature
import com.yandex.pay.base.presentation.navigation.api.CashbackFeature
import com.yandex.pay.base.presentation.navigation.api.ExternalLinkFeature
import com.yandex.pay.base.presentation.navigation.api.UserSettingsFeature
import com.yandex.pay.base.presentation.views.payment.SummaryItemStateView
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.core.mvi.FullscreenViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.navigation.arguments.toNavArg
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.strings.R as StringResources
import com.yandex.pay.core.widgets.payments.contracts.CashbackInfo
import com.yandex.pay.core.widgets.payments.contracts.UserCardInfo
import com.yandex.pay.core.widgets.plus.card.PlusCardInfo
import com.yandex.pay.core.widgets.view.PlusStateView
import com.yandex.pay.feature.splitview.model.ConstructorId
import com.yandex.pay.feature.splitview.model.SplitPlan
import com.yandex.pay.feature.splitview.model.SplitViewState

/**
 * Base class for View models that implement logic of the payment screen.
 */
internal abstract class BasePaymentViewModel<
        PAYMENT_STATE : BasePaymentState,
        PAYMENT_SIDE_EFFECT : PaymentSideEffect>(
    initialState: PAYMENT_STATE,
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    private val performanceMetricsLogger: IPerfomanceLogger
) : FullscreenViewModel<PAYMENT_STATE, PAYMENT_SIDE_EFFECT>(initialState, storeConfig, router),
    IPaymentContentActionsHandler,
    IAvatarActionsHandler,
    IBottomBarActionsHandler,
    IPaymentActionHandler,
    CreditSplitLegalProvider {

    protected companion object {

        public const val NEXT_PAYMENT_METHOD: Int = 1
    }

    /**
     * The required flag is checked first, so a non-null contact still yields NotNeeds when no
     * contact is required; Contact is built only when one is required and present.
     */
    protected fun calculateBillingContactState(
        contact: BillingContact?,
        isBillingContactRequired: Boolean
    ): BillingContactState {
        return when {
            isBillingContactRequired.not() -> BillingContactState.NotNeeds
            contact == null -> BillingContactState.Empty
            else -> BillingContactState.Contact(contact)
        }
    }

    /**
     * No default card means a new card must be entered. A default card marked as plus maps to
     * PlusCard, never to a Card with its id.
     */
    protected fun calculateSelectedPaymentMethod(defaultCard: UserCard?): SelectedPaymentMethod {
        return when {
            defaultCard == null -> SelectedPaymentMethod.NewCard
            defaultCard.yaBankData.isPlus -> SelectedPaymentMethod.PlusCard
            else -> SelectedPaymentMethod.Card(cardId = UserCardInfo.Id(defaultCard.id.value))
        }
    }

    /**
     * The JvmName is needed because the generated getter would otherwise be named
     * getErrorSideEffect on the JVM and clash with the function of that name below.
     */
    @get:JvmName("errorSideEffectValue")
    protected val errorSideEffect: PaymentSideEffect.Error
        get() = getErrorSideEffect()

    /**
     * A new Error side effect with the generic payment error text and error icon is built on each
     * call.
     */
    protected fun getErrorSideEffect(): PaymentSideEffect.Error {
        return PaymentSideEffect.Error(
            StringResources.string.ypay_payment_error,
            DesignResources.drawable.ypay_ic_error,
            -1
        )
    }

    /**
     * Only a selected plan whose isUpgradeRequired is true gets the credit-split legal text. A
     * plan with false, or no selected plan at all (null), falls back to the default split text.
     */
    public fun SplitViewState.getLegalTextTypeForSelectedSplitPlan(): BottomBarState.LegalTextType {
        return when (this.plansState.selectedPlan?.isUpgradeRequired) {
            true -> BottomBarState.LegalTextType.CreditSplit(creditSplitLegalText)
            false -> BottomBarState.LegalTextType.DefaultSplit
            null -> BottomBarState.LegalTextType.DefaultSplit
        }
    }

    /**
     * The first plan with a matching constructor id is used. An unknown id gives null and so the
     * default split text, the same as a plan that needs no upgrade.
     */
    public fun SplitViewState.getLegalTextTypeForSplitPlanByConstructorId(constructorId: ConstructorId): BottomBarState.LegalTextType {
        val plan = this.plansState.allPlans.firstOrNull {
            it.constructorId == constructorId
        }

        return when (plan?.isUpgradeRequired) {
            true -> BottomBarState.LegalTextType.CreditSplit(creditSplitLegalText)
            false -> BottomBarState.LegalTextType.DefaultSplit
            null -> BottomBarState.LegalTextType.DefaultSplit
        }
    }

    // Returns the plus card only when exactly one card is marked as plus.
    protected fun Iterable<UserCard>.getPlusCard(): UserCard? {
        return this.singleOrNull { it.yaBankData.isPlus }
    }

    /**
     * Marks app start as complete in the performance logger; call it once the screen content has
     * loaded.
     */
    public fun onContentLoadingComplete() {
        performanceMetricsLogger.markAppStartComplete()
    }

    override fun onOpenCartClick() {
        router.navToFlow(CartFeature::class.java)
    }

    override fun openPlusPointsInfo() {
        router.navToFlow(CashbackFeature::class.java)
    }

    override fun openLicenseAgreement(url: String) {
        // The URL reaches the external-link flow as a navigation argument under the key "url".
        router.navToFlow(ExternalLinkFeature::class.java, args = mapOf("url" to url.toNavArg()))
    }

    public fun Metrica.reportPaymentMethods(
        prevContentState: PaymentContentState.StateView,
        prevSelectedPaymentMethod: SelectedPaymentMethod,
        selectedPaymentMethod: SelectedPaymentMethod,
        isPlusCardViewShown: Boolean,
        isNewSbpAvailable: Boolean,
        sortedCards: List<UserCard>,
        sortedTokens: Set<UserSbpToken>
    ) {
        // The first state after LOADING reports the full list and the initial choice as
        // auto-selected. Any later change of the selected method is reported as chosen by the user.
        // Otherwise nothing is sent.
        when {
            // Positions are pre-incremented, so numbering starts at 1. Example: plus card shown
            // and two cards gives PlusCard 1 and cards 2 and 3. SBP and new-card entries are not
            // added to this list.
            prevContentState == PaymentContentState.StateView.LOADING -> {
                var index = 0
                val availableMethods = mutableListOf<PaymentMethodSetup.Method>()

                if (isPlusCardViewShown) {
                    availableMethods.add(PaymentMethodSetup.Method.PlusCard(numberInList = ++index))
                }

                sortedCards.forEach {
                    availableMethods.add(it.toMetricaPaymentMethod(numberInList = ++index))
                }

                // The available list is sent even if the selected method below cannot be mapped.
                // In that case the early return skips only the selection event.
                send(PaymentMethodSetup.AvailablePaymentMethods(availableMethods.toList()))

                val selectedMethod = selectedPaymentMethod.toMetricaPaymentMethod(
                    cards = sortedCards,
                    isPlusCardViewShown = isPlusCardViewShown,
                    isNewSbpTokenSupported = isNewSbpAvailable,
                    sbpTokens = sortedTokens
                ) ?: return

                send(
                    PaymentMethodSetup.PaymentMethodSelected(
                        method = selectedMethod,
                        selectedByUser = false
                    )
                )
            }

            // Compares by equality, so re-emitting the same selection after loading sends nothing.
            selectedPaymentMethod != prevSelectedPaymentMethod -> {
                val selectedMethod = selectedPaymentMethod.toMetricaPaymentMethod(
                    cards = sortedCards,
                    isPlusCardViewShown = isPlusCardViewShown,
                    isNewSbpTokenSupported = isNewSbpAvailable,
                    sbpTokens = sortedTokens
                ) ?: return

                send(
                    PaymentMethodSetup.PaymentMethodSelected(
                        method = selectedMethod,
                        selectedByUser = true
                    )
                )
            }

            else -> Unit
        }
    }

    override fun selectUser() {
        router.navToFlow(UserSettingsFeature::class.java)
    }

    protected fun SelectedPaymentMethod.toMetricaPaymentMethod(
        cards: List<UserCard>,
        isPlusCardViewShown: Boolean,
        isNewSbpTokenSupported: Boolean,
        sbpTokens: Set<UserSbpToken>
    ): PaymentMethodSetup.Method? {
        return when (this) {
            is SelectedPaymentMethod.Card -> {
                // The card is found by its id value. If the selected card is missing from the
                // list, null is returned and no selection event is sent.
                val cardIndex = cards.indexOfFirst { it.id.value == cardId.value }
                if (cardIndex == -1) {
                    return null
                }

                // The position is 1-based and counts the plus card before the cards, as the
                // available-methods list does. Example: plus card shown, card at index 0 gives
                // 0 + 1 + 1 = 2.
                cards[cardIndex].toMetricaPaymentMethod(
                    cardIndex + (if (isPlusCardViewShown) 1 else 0) + 1
                )
            }

            // The new-card entry comes after everything else. Example: 2 cards, plus card shown, 1
            // SBP token, new SBP supported gives 2 + 1 + 1 + 1 + 1 = 6.
            SelectedPaymentMethod.NewCard -> {
                PaymentMethodSetup.Method.NewCard(
                    cards.size +
                            (if (isPlusCardViewShown) 1 else 0) +
                            sbpTokens.size +
                            (if (isNewSbpTokenSupported) 1 else 0) +
                            1
                )
            }

            SelectedPaymentMethod.PlusCard -> {
                // No position is passed here, so the Method's own default numberInList applies.
                PaymentMethodSetup.Method.PlusCard()
            }

            is SelectedPaymentMethod.Sbp -> {
                // The SBP position is the slot right after the cards, whichever token is selected.
                // Example: 3 cards, no plus card gives 4.
                PaymentMethodSetup.Method.Sbp(
                    cards.size +
                            (if (isPlusCardViewShown) 1 else 0) +
                            1
                )
            }

            SelectedPaymentMethod.NewSbpToken -> {
                // The new-SBP entry follows all tokens. Example: 2 cards, plus card shown, 2
                // tokens gives 6. isNewSbpTokenSupported is not checked here.
                PaymentMethodSetup.Method.NewSbp(
                    cards.size +
                            (if (isPlusCardViewShown) 1 else 0) +
                            sbpTokens.size +
                            1
                )
            }
        }
    }

    /**
     * The plan is named by its constructor id. isCredlim is true exactly when no first payment is
     * required.
     */
    public fun SplitPlan.toMetricaSplitPlan(): PaymentMethodSetup.MetricaSplitPlan {
        return PaymentMethodSetup.MetricaSplitPlan(
            name = constructorId.value,
            isCredlim = !isFirstPayRequired
        )
    }

    /**
     * With the default arguments the card has no amount and no cashback. The logo is the short
     * light variant when the bank logo provides one.
     */
    protected fun UserCard.toPlusCardInfo(
        balance: PlusCardInfo.Amount? = null,
        cashback: Int? = null
    ): PlusCardInfo {
        return PlusCardInfo(
            cardId = PlusCardInfo.Id(id.value),
            state = PlusCardInfo.State.Content,
            cardAmount = balance,
            cashback = cashback?.let { PlusCardInfo.Cashback(cashback) },
            logoUrl = bankLogo?.shortLogo?.light,
            cardNetworkImageRes = DesignResources.drawable.ypay_ic_plus_card
        )
    }

    /**
     * Both no-points states show zero points and leave the trial editable. For point-bearing
     * states, isYaBank == true shows pointsTotal; false or null shows pointsAmount.
     */
    public fun PlusPointsState.toPlusStateView(isYaBank: Boolean?): PlusStateView {
        return when (this) {
            PlusPointsState.NoPoints -> {
                PlusStateView(
                    viewState = PlusStateView.State.NO_LIMIT,
                    points = 0,
                    trialEditable = true
                )
            }

            PlusPointsState.PlusPointLimitReached -> {
                PlusStateView(
                    viewState = PlusStateView.State.LIMIT_REACHED,
                    points = 0,
                    trialEditable = true
                )
            }

            is PlusPointsState.PlusPoints -> {
                PlusStateView(
                    viewState = PlusStateView.State.PLUS_POINTS,
                    points = if (isYaBank == true) pointsTotal else pointsAmount,
                    trialEditable = false
                )
            }

            is PlusPointsState.AlmostLimit -> {
                PlusStateView(
                    viewState = PlusStateView.State.ALMOST_LIMIT,
                    points = if (isYaBank == true) pointsTotal else pointsAmount,
                    trialEditable = false
                )
            }
        }
    }

    /**
     * The summary is always in the NORMAL state. Clickability follows the summary's isEnabled
     * flag.
     */
    public fun SummaryState.toSummaryItemStateView(): SummaryItemStateView {
        return SummaryItemStateView(
            summaryState = SummaryItemStateView.State.NORMAL,
            merchantName = merchantName,
            currencyCode = currencyCode,
            orderSum = orderSum,
            isClickable = isEnabled,
            countProducts = countItems
        )
    }

    /**
     * Cashback is always zero with no badge here. The trust id and bank logo are mapped only when
     * present on the card.
     */
    public fun toUserCardInfo(userCard: UserCard): UserCardInfo {
        return UserCardInfo(
            cardId = UserCardInfo.Id(userCard.id.value),
            trustCardId = userCard.trustCardId?.let { UserCardInfo.TrustId(it.value) },
            bankLogo = userCard.bankLogo?.toUserCardContractBankLogo(),
            last4Digits = userCard.last4Digits,
            cardNetwork = userCard.cardNetwork.lowercaseName,
            issuerBank = userCard.issuerBank,
            cardNetworkImageRes = userCard.cardNetwork.logoImageRes,
            cashback = CashbackInfo(amount = 0, shouldShowBadge = false),
        )
    }

    /**
     * isDisabled is the inverse of the card's isEnabled. The network is reported by its name,
     * while toUserCardInfo uses lowercaseName.
     */
    protected fun UserCard.toMetricaPaymentMethod(numberInList: Int): PaymentMethodSetup.Method.Card {
        return PaymentMethodSetup.Method.Card(
            numberInList = numberInList,
            issuer = issuerBank,
            system = cardNetwork.name,
            isDisabled = !isEnabled,
            yaBankInfo = PaymentMethodSetup.Method.YaBankInfo(
                isPlus = yaBankData.isPlus,
                isPro = yaBankData.isPro,
                isSplit = yaBankData.isSplit,
                isYaBank = yaBankData.isYaBank,
                isOwner = yaBankData.isOwner
            )
        )
    }
}
