/*
 * Base fragment for a payment screen that turns each BasePaymentState into views: an avatar and
 * summary header, a RecyclerView of payment methods fed through PaymentAdapter, and a bottom bar
 * with the pay button and legal text. Each state passes through render, which runs four update
 * steps in a fixed order. sideEffect forwards one-off events to abstract hooks that subclasses
 * implement. Subclasses also supply the handlers that receive clicks and bottom-sheet results. The
 * content adapter is built lazily from the binding, so it is first touched from onViewCreated and
 * must not be used before the view exists.
 */
package com.yandex.pay.base.presentation.features.payment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import com.yandex.pay.base.R as BaseR
import com.yandex.pay.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.base.databinding.YpayFragmentPaymentBinding
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.SuccessCreateContactResult
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.SuccessCardBindingResult
import com.yandex.pay.base.presentation.features.creditsplit.CreditPaymentMethodSettingResult
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IAvatarActionsHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IBottomBarActionsHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IPaymentActionHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IPaymentContentActionsHandler
import com.yandex.pay.base.presentation.features.payment.adapter.AdapterContract
import com.yandex.pay.base.presentation.features.payment.adapter.PaymentAdapter
import com.yandex.pay.base.presentation.features.payment.sbp.SelectedBankIdResult
import com.yandex.pay.base.presentation.navigation.bottomsheet.extensions.listenBottomSheetResult
import com.yandex.pay.base.presentation.views.buttons.ButtonBottomBarWithAgreementView
import com.yandex.pay.base.presentation.views.payment.SummaryItemStateView
import com.yandex.pay.base.utils.accessibilityFocus
import com.yandex.pay.base.utils.lazyUnsafe
import com.yandex.pay.base.utils.setAccessibilityNodeClass
import com.yandex.pay.base.utils.setAccessibilityNodeClassInfo
import com.yandex.pay.core.design.R as DesignR
import com.yandex.pay.core.design.extensions.setLocked
import com.yandex.pay.core.design.extensions.toPrice
import com.yandex.pay.core.mvi.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetResult
import com.yandex.pay.core.strings.R
import com.yandex.pay.core.widgets.buttons.MainButtonStateView
import com.yandex.pay.core.widgets.payments.contracts.AddNewCardContract
import com.yandex.pay.core.widgets.payments.contracts.NewSbpTokenContract
import com.yandex.pay.core.widgets.payments.contracts.PlusCardContract
import com.yandex.pay.core.widgets.payments.contracts.UserCardContract
import com.yandex.pay.core.widgets.payments.contracts.UserCardInfo
import com.yandex.pay.core.widgets.payments.contracts.UserSbpTokenContract
import com.yandex.pay.core.widgets.payments.contracts.UserSbpTokenInfo
import com.yandex.pay.core.widgets.plus.card.PlusCardInfo
import com.yandex.pay.core.widgets.plus.card.PlusCardStateView
import com.yandex.pay.core.widgets.plus.card.PlusCardTopUpAmount
import com.yandex.pay.core.widgets.plus.card.calculateTopUpSum
import com.yandex.pay.core.widgets.recycler.disableUpdatesAnimation
import com.yandex.pay.feature.splitview.model.SplitPlan
import java.util.Currency

/**
 * STATE is bounded by BasePaymentState so the shared render steps can read userState, contentState
 * and bottomBarState; the layout passed to BaseFragment is the one the binding below binds to.
 */
internal abstract class BasePaymentFragment<STATE : BasePaymentState> :
    BaseFragment<STATE, PaymentSideEffect>(
        BaseR.layout.ypay_fragment_payment
    ) {

    /**
     * Bound to the fragment's current view through the viewBinding delegate, so it is only usable
     * between onViewCreated and the view's destruction.
     */
    protected val binding: YpayFragmentPaymentBinding by viewBinding(YpayFragmentPaymentBinding::bind)
    /**
     * Built once per fragment instance on first access, which is setupRecyclerView in
     * onViewCreated; the activity and root container captured here are the ones present at that
     * moment.
     */
    private val contentAdapter: PaymentAdapter by lazyUnsafe {
        PaymentAdapter(
            actionsHandler = getContentActionsHandler(),
            activity = requireActivity(),
            root = binding.ypayRootContainer,
        )
    }

    // Holds the last locked state applied to the recycler
    private var recyclerEnable = true

    /**
     * Called from the bottom-sheet listener when a SuccessCardBindingResult arrives, with the
     * digits carried by that result.
     */
    protected abstract fun onNewCardBound(cardLast4Digits: String)

    /**
     * Fetched once when the adapter is built and again for each billing-contact or opened-sheet
     * result, so implementations may be called more than once.
     */
    protected abstract fun getContentActionsHandler(): IPaymentContentActionsHandler

    /**
     * Its two methods are taken as references once in onViewCreated, so the handler returned at
     * that moment is the one the bottom bar keeps.
     */
    protected abstract fun getBottomBarActionsHandler(): IBottomBarActionsHandler

    /**
     * Fetched anew on every avatar click.
     */
    protected abstract fun getAvatarActionsHandler(): IAvatarActionsHandler

    /**
     * Receives SelectedBankIdResult values delivered through the bottom-sheet listener.
     */
    protected abstract fun getPaymentActionsHandler(): IPaymentActionHandler

    /**
     * Runs for PaymentSideEffect.FullPaymentProcess with the method carried by the effect.
     */
    protected abstract fun onStartFullPaymentProcess(
        userPaymentMethod: UserPaymentMethod,
    )

    /**
     * Runs for PaymentSideEffect.SplitPaymentProcess with the method and the split plan chosen in
     * the view model.
     */
    protected abstract fun onStartSplitPaymentProcess(
        userPaymentMethod: UserPaymentMethod,
        splitPlan: SplitPlan,
    )

    /**
     * Receives credit-split setting results from the bottom-sheet listener unchanged.
     */
    protected abstract fun onCreditPaymentMethodSettingResult(
        result: CreditPaymentMethodSettingResult,
    )

    /**
     * Runs for the NewSbpPaymentProcess side effect, which carries no data.
     */
    protected abstract fun onStartNewSbpTokenPaymentProcess()

    /**
     * Runs for TopUpPlusCardProcess with the amount carried by the effect.
     */
    protected abstract fun topUpPlusCard(topUpAmount: PlusCardTopUpAmount)

    /**
     * Receives the message, icon and duration of a PaymentSideEffect.Error in that order.
     */
    protected abstract fun showErrorMessage(
        @StringRes message: Int,
        @DrawableRes icon: Int,
        duration: Int,
    )

    /**
     * Bound as the summary view's click action only while content is in CONTENT state.
     */
    protected abstract fun onOpenCartClick()

    /**
     * Runs for the ShowUpgrade side effect.
     */
    protected abstract fun startUserUpgrade()

    /**
     * Runs for the StopPaymentProcess side effect.
     */
    protected abstract fun stopPaymentProcess()

    /**
     * Called after the list is submitted on every render in CONTENT state, not just the first, so
     * implementations should tolerate repeated calls.
     */
    protected abstract fun onContentLoadingComplete()

    override fun onResume() {
        super.onResume()
        // Moves accessibility focus to the logo each time the screen resumes, so focus starts at
        // the top after returning from other screens.
        binding.ypayLogo.accessibilityFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // The logo is reported to accessibility services as a plain View rather than its own
            // widget class.
            ypayLogo.setAccessibilityNodeClass(View::class.java)
            // This is the first access to contentAdapter, which creates it now that the binding is
            // available.
            setupRecyclerView(this)

            ypayAvatarHandler.setOnClickListener {
                // The avatar area acts as an account switcher; each click is forwarded to the
                // avatar handler.
                getAvatarActionsHandler().selectUser()
            }
            // Announces the avatar area as a Button and labels its click action with the re-login
            // text, so screen readers describe what a tap does.
            ypayAvatarHandler.setAccessibilityNodeClassInfo {
                it.className = Button::class.java.name
                val action = AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.ACTION_CLICK,
                    getString(R.string.ypay_accessibility_user_account_relogin),
                )
                it.addAction(action)
            }

            ypayPaymentBackButton.setOnClickListener {
                // Back presses are routed through the view model rather than popping navigation
                // here.
                viewModel.onBackPressed()
            }

            // Method references bind to the handler returned at this point.
            ypayBottomBar.setOnPlusPointsViewClick(getBottomBarActionsHandler()::openPlusPointsInfo)
            ypayBottomBar.setOnLicenseClick(getBottomBarActionsHandler()::openLicenseAgreement)

            // Registered inside onViewCreated so results are delivered while the view and its
            // binding exist.
            setBottomSheetResultListener()
        }
    }

    @CallSuper
    override fun render(state: STATE) {
        super.render(state)
        // Order matters: the header reads bottomBarState to lock the avatar, and the bottom bar
        // step reads the button's current state before copying it, so each step works from the
        // same STATE snapshot.
        updateAvatar(state)
        updateHeaderBar(state)
        updateContentState(state.contentState)
        updateBottomBar(state)
    }

    override fun sideEffect(sideEffect: PaymentSideEffect) {
        // A when statement with no else, so a side effect of a type not listed here would do
        // nothing.
        when (sideEffect) {
            is PaymentSideEffect.Error -> showErrorMessage(
                sideEffect.errorMessage,
                sideEffect.icon,
                sideEffect.duration
            )
            is PaymentSideEffect.FullPaymentProcess -> {
                onStartFullPaymentProcess(
                    sideEffect.userPaymentMethod,
                )
            }
            is PaymentSideEffect.SplitPaymentProcess -> {
                onStartSplitPaymentProcess(
                    sideEffect.userPaymentMethod,
                    sideEffect.splitPlan
                )
            }
            PaymentSideEffect.NewSbpPaymentProcess -> onStartNewSbpTokenPaymentProcess()
            is PaymentSideEffect.ShowUpgrade -> startUserUpgrade()
            is PaymentSideEffect.TopUpPlusCardProcess -> topUpPlusCard(
                sideEffect.sumToTopUp,
            )
            PaymentSideEffect.StopPaymentProcess -> stopPaymentProcess()
        }
    }

    /**
     * Maps the pay-button state to the widget state; ENABLED is downgraded by connectivity, e.g.
     * ENABLED with hasConnections false yields DISABLED, while ERROR and DISABLED always give
     * DISABLED.
     */
    private fun BottomBarState.buttonState(hasConnections: Boolean): MainButtonStateView.State =
        when (buttonState) {
            BottomBarState.PayButtonState.ERROR,
            BottomBarState.PayButtonState.DISABLED -> MainButtonStateView.State.DISABLED
            BottomBarState.PayButtonState.LOADING -> MainButtonStateView.State.LOADING
            BottomBarState.PayButtonState.ENABLED -> {
                if (hasConnections) {
                    MainButtonStateView.State.ENABLED
                } else {
                    MainButtonStateView.State.DISABLED
                }
            }
        }

    /**
     * The list is locked while the button is in ERROR or LOADING and unlocked for DISABLED and
     * ENABLED.
     */
    private fun updateLockedStateByCheckout(bottomBarState: BottomBarState) {
        val lockedState = when (bottomBarState.buttonState) {
            BottomBarState.PayButtonState.ERROR,
            BottomBarState.PayButtonState.LOADING -> true
            BottomBarState.PayButtonState.DISABLED,
            BottomBarState.PayButtonState.ENABLED -> false
        }
        // setLocked runs only on a change; since the field starts true, the first ERROR or LOADING
        // state makes no call, while the first DISABLED or ENABLED state calls setLocked(false).
        // For example, LOADING then ENABLED gives no call and then setLocked(false).
        if (recyclerEnable != lockedState) {
            binding.ypayRecycler.setLocked(lockedState)
            recyclerEnable = lockedState
        }
        // Reset on every bottom-bar update regardless of the locked state.
        binding.ypayRecycler.isClickable = false
    }

    private fun updateAvatar(state: BasePaymentState) {
        // Falls back to the themed placeholder when the user has no avatar drawable.
        val drawable = state.userState.avatar ?: ResourcesCompat.getDrawable(
            resources,
            DesignR.drawable.ypay_ic_avatar_placeholder,
            requireContext().theme,
        )
        binding.ypayAvatar.setImageDrawable(drawable)
        // Clips the image to the view's outline, so the avatar takes the shape of its background
        // outline.
        binding.ypayAvatar.clipToOutline = true

        // With an empty name the content description is left as it was, so a previous user's label
        // can remain.
        if (state.userState.name.isNotEmpty()) {
            binding.ypayAvatarHandler.contentDescription = getString(
                R.string.ypay_accessibility_user_account_format,
                state.userState.name
            )
        }
    }

    private fun updateHeaderBar(state: BasePaymentState) {
        // The header is disabled only while the pay button is LOADING.
        val isEnabled = state.bottomBarState.buttonState != BottomBarState.PayButtonState.LOADING

        binding.ypayAvatarHandler.setLocked(!isEnabled)
        val contentState = state.contentState
        when (contentState.stateView) {
            PaymentContentState.StateView.CONTENT -> {
                // The summary comes from state with its enabled flag overridden, and the click
                // listener is re-set on every CONTENT render.
                binding.ypaySummaryView.state = contentState.summaryState.copy(
                    isEnabled = isEnabled,
                )
                binding.ypaySummaryView.setOnClickListener {
                    onOpenCartClick()
                }
            }
            PaymentContentState.StateView.LOADING -> {
                // Keeps the summary's current data and only switches it to loading, so earlier
                // values stay in place behind the loader.
                binding.ypaySummaryView.state = binding.ypaySummaryView.state.copy(
                    loadingState = SummaryItemStateView.State.LOADING,
                    isEnabled = false,
                )
                binding.ypaySummaryView.setOnClickListener(null)
                // Locks the avatar during loading even if the button state left it unlocked a line
                // earlier.
                binding.ypayAvatarHandler.setLocked(true)
            }
            else -> Unit
        }
    }

    private fun updateContentState(state: PaymentContentState) {
        when (state.stateView) {
            PaymentContentState.StateView.CONTENT -> {
                // A non-null splitViewState switches the list to the split layout; otherwise the
                // default layout is shown.
                when (state.splitViewState) {
                    null -> showDefaultFlow(state)
                    else -> showSplitFlow(state)
                }
                onContentLoadingComplete()
            }
            PaymentContentState.StateView.LOADING -> {
                // While loading, the list is replaced by a single shimmer item.
                contentAdapter.submitList(listOf(AdapterContract.LoadingContentShimmer))
            }
            else -> Unit
        }
    }

    private fun setupRecyclerView(binding: YpayFragmentPaymentBinding) {
        binding.ypayRecycler.adapter = contentAdapter
        // Disables the update animations on the recycler through the design library helper.
        binding.ypayRecycler.disableUpdatesAnimation()
        binding.ypayRecycler.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                // Adds the ypay_grid_8 dimension below every item, including the last one; the
                // size is read from resources on each call.
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    outRect.bottom = resources.getDimensionPixelSize(
                        DesignR.dimen.ypay_grid_8
                    )
                }
            }
        )
    }

    private fun updateBottomBar(state: STATE) {
        // Locks or unlocks the list first, then sets the title, then pushes the bottom-bar state.
        updateLockedStateByCheckout(state.bottomBarState)
        updateMainButtonText(state)
        binding.ypayBottomBar.updateState(
            ButtonBottomBarWithAgreementView.State(
                legalText = state.bottomBarState.legalTextType.toLegalText(),
                isPlusPointsViewVisible = state.bottomBarState.isPlusViewVisible,
                buttonEnable = state.bottomBarState.buttonState(state.bottomBarState.hasConnections),
                plusPointsViewState = state.bottomBarState.plusPointsState,
            )
        )
    }

    private fun updateMainButtonText(state: STATE) {
        // The widget's current button state is copied, so only title and subtitle change and every
        // other field keeps its previous value.
        val buttonState = binding.ypayBottomBar.mainButtonState
        when (state.bottomBarState.buttonClickText) {
            BottomBarState.PayButtonText.PAY -> {
                // Each branch sets subTitle itself; only NEED_UPGRADE and PLUS_CARD may leave a
                // subtitle visible.
                binding.ypayBottomBar.mainButtonState = buttonState.copy(
                    title = getString(
                        R.string.ypay_payment_button_title_with_amount,
                        formattedOrderSum(state)
                    ),
                    subTitle = null,
                )
            }
            BottomBarState.PayButtonText.CONTINUE -> {
                binding.ypayBottomBar.mainButtonState = buttonState.copy(
                    title = getString(R.string.ypay_continue),
                    subTitle = null,
                )
            }
            BottomBarState.PayButtonText.UPGRADED_PAY -> {
                // Uses the same title as NEED_UPGRADE but with no subtitle.
                binding.ypayBottomBar.mainButtonState = buttonState.copy(
                    title = getString(R.string.ypay_upgrade_button_title),
                    subTitle = null,
                )
            }
            BottomBarState.PayButtonText.IN_PAYMENT -> {
                binding.ypayBottomBar.mainButtonState = buttonState.copy(
                    title = getString(R.string.ypay_payment_button_title_loading),
                    subTitle = null,
                )
            }
            BottomBarState.PayButtonText.NEED_UPGRADE -> {
                binding.ypayBottomBar.mainButtonState = buttonState.copy(
                    title = getString(R.string.ypay_upgrade_button_title),
                    subTitle = getString(R.string.ypay_upgrade_button_subtitle),
                )
            }
            BottomBarState.PayButtonText.CHECKOUT -> {
                val splitViewState = state.contentState.splitViewState
                // With split active, the wording depends on whether the selected plan needs a
                // first payment now. The amount is that first payment, or the full order sum if no
                // plan or payment is found; for example, split enabled with no selected plan shows
                // the order sum.
                if (splitViewState != null && splitViewState.isEnabled()) {
                    binding.ypayBottomBar.mainButtonState = buttonState.copy(
                        title = if (splitViewState.isFirstPayRequiredForSelectedPlan()) {
                            getString(
                                R.string.ypay_payment_button_title_with_amount,
                                formattedSplitOrOrderSum(state)
                            )
                        } else {
                            getString(
                                R.string.ypay_payment_button_checkout_title_with_amount,
                                formattedSplitOrOrderSum(state)
                            )
                        },
                        subTitle = null,
                    )
                } else {
                    // Without an active split, CHECKOUT shows the same title as PAY.
                    binding.ypayBottomBar.mainButtonState = buttonState.copy(
                        title = getString(
                            R.string.ypay_payment_button_title_with_amount,
                            formattedOrderSum(state)
                        ),
                        subTitle = null,
                    )
                }
            }
            BottomBarState.PayButtonText.PLUS_CARD -> {
                val splitViewState = state.contentState.splitViewState
                // The top-up subtitle is computed against the first split payment when split is
                // active, otherwise against the order sum. It is null when there is no Plus card
                // or no top-up amount, and the whole formatted line is lowercased.
                if (splitViewState != null && splitViewState.isEnabled()) {
                    binding.ypayBottomBar.mainButtonState = buttonState.copy(
                        title = getString(
                            R.string.ypay_payment_button_title_with_amount,
                            formattedSplitOrOrderSum(state)
                        ),
                        subTitle = formattedTopUpSum(state, getSplitSum(state))
                            ?.let { getString(R.string.ypay_after_top_up, it) }
                            ?.lowercase(),
                    )
                } else {
                    binding.ypayBottomBar.mainButtonState = buttonState.copy(
                        title = getString(
                            R.string.ypay_payment_button_title_with_amount,
                            formattedOrderSum(state)
                        ),
                        subTitle = formattedTopUpSum(state, state.contentState.summaryState.orderSum)
                            ?.let { getString(R.string.ypay_after_top_up, it) }
                            ?.lowercase(),
                    )
                }
            }
        }
    }

    /**
     * Prefers the first split payment in split currency and falls back to the order sum in the
     * summary currency.
     */
    private fun formattedSplitOrOrderSum(state: STATE): String {
        return formattedSplitSum(state) ?: formattedOrderSum(state)
    }

    private fun formattedOrderSum(state: STATE): String {
        // Currency.getInstance throws IllegalArgumentException if currencyCode's text is not a
        // known ISO 4217 code.
        val currency = Currency.getInstance(state.contentState.summaryState.currencyCode.toString())
        return state.contentState.summaryState.orderSum
            .toPrice(requireContext(), currency)
    }

    /**
     * Returns null unless both a split amount and split state exist; the amount is formatted in
     * splitCurrency, not the summary currency.
     */
    private fun formattedSplitSum(state: STATE): String? {
        val sumToPay = getSplitSum(state)
        val splitViewState = state.contentState.splitViewState
        return if (sumToPay != null && splitViewState != null) {
            sumToPay.toPrice(requireContext(), splitViewState.splitCurrency)
        } else {
            null
        }
    }

    /**
     * Asks the Plus card for the top-up needed to cover the given cart sum and formats its amount
     * in the summary currency. A missing card, result or amount at any step gives null.
     */
    private fun formattedTopUpSum(state: STATE, orderSum: String?): String? {
        val planToPay = state.contentState.plusCard
        val currency = Currency.getInstance(state.contentState.summaryState.currencyCode.toString())

        return planToPay?.calculateTopUpSum(
            cartSum = orderSum
        )?.amountSum?.toString()
            ?.toPrice(requireContext(), currency)
    }

    /**
     * Returns the first scheduled payment amount of the selected plan, or null when split is
     * absent or disabled, no plan is selected, or the plan has no payments.
     */
    private fun getSplitSum(state: STATE): String? {
        val splitViewState = state.contentState.splitViewState ?: return null
        if (!splitViewState.isEnabled()) return null
        val planToPay = splitViewState.plansState.selectedPlan ?: return null

        return planToPay.payments.firstOrNull()?.amount
    }

    /**
     * Builds the default list in a fixed order: an optional unavailable-split notice, an optional
     * Plus card, saved cards with SBP tokens, then the add-payment-method block. For example, with
     * neither optional part the adapter receives two items.
     */
    private fun showDefaultFlow(content: PaymentContentState) {
        val cards = content.cards.map {
            it.toUserCardContract(content.selectedPaymentMethod)
        }
        val newSbpToken = extractNewSbpTokenContract(
            content,
            content.sbpTokensState.isNewSbpTokenEnabled
        )
        val sbpTokensContracts = extractSbpTokensContracts(content)

        val paymentContent = buildList {
            content.unavailableSplit?.let {
                add(AdapterContract.UnavailableSplit(it.textRes))
            }
            content.plusCard?.let { plusCard ->
                add(
                    AdapterContract.DefaultPlusCard(
                        plusCard = plusCard.toPlusCardContract(content.selectedPaymentMethod),
                    )
                )
            }
            add(
                AdapterContract.DefaultPaymentsItems(
                    cards = cards,
                    sbpTokens = sbpTokensContracts,
                )
            )
            add(
                AdapterContract.AddPaymentMethodList(
                    card = AdapterContract.AddPaymentMethodList.Card(
                        isSelected = content.selectedPaymentMethod == SelectedPaymentMethod.NewCard
                    ),
                    sbpToken = newSbpToken,
                )
            )
        }
        contentAdapter.submitList(paymentContent)
    }

    /**
     * In split layout, every payment option goes into one vertical item, followed by the split
     * view item.
     */
    private fun showSplitFlow(content: PaymentContentState) {
        val plusCard = content.plusCard?.toPlusCardContract(content.selectedPaymentMethod)
        val cards = content.cards.map {
            it.toUserCardContract(content.selectedPaymentMethod)
        }
        val addNewCard = AddNewCardContract(
            isSelected = content.selectedPaymentMethod == SelectedPaymentMethod.NewCard
        )
        val sbpTokensContracts = extractSbpTokensContracts(content)
        val newSbpToken = extractNewSbpTokenContract(
            content,
            content.sbpTokensState.isNewSbpTokenEnabled
        )
        val paymentContent = buildList {
            add(
                AdapterContract.VerticalRecyclerPaymentsItems(
                    plusCard = plusCard,
                    cards = cards,
                    sbpTokens = sbpTokensContracts,
                    addNewCard = addNewCard,
                    sbpToken = newSbpToken,
                )
            )
            // Only called with a non-null splitViewState, so the split view item is added here in
            // practice.
            content.splitViewState?.let {
                add(AdapterContract.SplitViewItem(it))
            }
        }
        contentAdapter.submitList(paymentContent)
    }

    /**
     * Returns null when new SBP tokens are disabled. An enabled split locks the option before
     * selection is checked, so a selected NewSbpToken still shows LOCKED while split is on.
     */
    private fun extractNewSbpTokenContract(
        content: PaymentContentState,
        isNewSbpTokenEnabled: Boolean,
    ): NewSbpTokenContract? = if (isNewSbpTokenEnabled) {
        NewSbpTokenContract(
            cashback = NewSbpTokenContract.Cashback(content.sbpTokensState.cashbackFormatted),
            accessoryState = when {
                // A null splitViewState compares unequal to true, so no split counts as unlocked.
                content.splitViewState?.isEnabled() == true -> NewSbpTokenContract.AccessoryState.LOCKED
                content.selectedPaymentMethod is SelectedPaymentMethod.NewSbpToken -> NewSbpTokenContract.AccessoryState.SELECTED
                else -> NewSbpTokenContract.AccessoryState.UNSELECTED
            },
        )
    } else {
        null
    }

    /**
     * Returns an empty list when SBP is disabled; otherwise each token gets the shared formatted
     * cashback and the split flag, which may be null.
     */
    private fun extractSbpTokensContracts(
        content: PaymentContentState,
    ): List<UserSbpTokenContract> = if (content.sbpTokensState.isSbpEnabled) {
        content.sbpTokensState.sbpTokens
            .map { token ->
                token.toUserSbpTokenContract(
                    content.selectedPaymentMethod,
                    content.splitViewState?.isEnabled(),
                    content.sbpTokensState.cashbackFormatted,
                )
            }
    } else {
        emptyList()
    }

    /**
     * A card is SELECTED only when the selected method is a Card whose id value equals this
     * card's; any other method, or null, gives UNSELECTED.
     */
    private fun UserCardInfo.toUserCardContract(method: SelectedPaymentMethod?): UserCardContract {
        val state = when (method) {
            is SelectedPaymentMethod.Card -> {
                if (method.cardId.value == cardId.value) UserCardInfo.AccessoryState.SELECTED
                else UserCardInfo.AccessoryState.UNSELECTED
            }
            else -> UserCardInfo.AccessoryState.UNSELECTED
        }
        return UserCardContract(
            info = this,
            accessoryState = state,
        )
    }

    /**
     * Locking has priority: an enabled split locks every saved SBP token. Otherwise the token is
     * selected only when the Sbp method's token id value matches; a null split flag counts as not
     * enabled.
     */
    private fun UserSbpTokenInfo.toUserSbpTokenContract(
        method: SelectedPaymentMethod?,
        isSplitEnabled: Boolean?,
        cashback: String?,
    ): UserSbpTokenContract {
        val state = when {
            isSplitEnabled == true -> UserSbpTokenInfo.AccessoryState.LOCKED
            method is SelectedPaymentMethod.Sbp -> {
                if (method.tokenId.value == id.value) {
                    UserSbpTokenInfo.AccessoryState.SELECTED
                } else {
                    UserSbpTokenInfo.AccessoryState.UNSELECTED
                }
            }
            else -> UserSbpTokenInfo.AccessoryState.UNSELECTED
        }
        return UserSbpTokenContract(
            info = this,
            accessoryState = state,
            cashback = cashback,
        )
    }

    private fun PlusCardInfo.toPlusCardContract(method: SelectedPaymentMethod?): PlusCardContract {
        // Selection is decided by equality with SelectedPaymentMethod.PlusCard.
        val isSelected = (method == SelectedPaymentMethod.PlusCard)
        return PlusCardContract(
            plusCardState = PlusCardStateView(
                selected = isSelected,
                plusCardInfo = this,
            )
        )
    }

    /**
     * Card, default-split and SBP agreements come from string resources read with getText, which
     * keeps styling spans. Credit-split text comes from the state and is wrapped as
     * UrlSpanLegalText.
     */
    private fun BottomBarState.LegalTextType.toLegalText(): ButtonBottomBarWithAgreementView.LegalText {
        return when (this) {
            is BottomBarState.LegalTextType.Card ->
                ButtonBottomBarWithAgreementView.LegalText.AnnotationLegalText(
                    legalText = getText(R.string.ypay_license_agreement_text_card)
                )
            is BottomBarState.LegalTextType.CreditSplit ->
                ButtonBottomBarWithAgreementView.LegalText.UrlSpanLegalText(
                    legalText = this.legalText,
                )
            is BottomBarState.LegalTextType.DefaultSplit ->
                ButtonBottomBarWithAgreementView.LegalText.AnnotationLegalText(
                    legalText = getText(R.string.ypay_license_agreement_text_default_split)
                )
            is BottomBarState.LegalTextType.Sbp ->
                ButtonBottomBarWithAgreementView.LegalText.AnnotationLegalText(
                    legalText = getText(R.string.ypay_license_agreement_text_sbp)
                )
        }
    }

    private fun setBottomSheetResultListener() {
        // Each result is dispatched by type; results of any unlisted type fall through the when
        // and are ignored.
        listenBottomSheetResult { result: BottomSheetResult ->
            when (result) {
                is SuccessCardBindingResult -> onNewCardBound(result.cardLast4Digits)
                is SuccessCreateContactResult -> getContentActionsHandler().onBillingContactCreated()
                is OpenedBottomSheetResult -> getContentActionsHandler().onOpenBottomSheet()
                is CreditPaymentMethodSettingResult -> {
                    onCreditPaymentMethodSettingResult(result)
                }
                is SelectedBankIdResult -> getPaymentActionsHandler().onBankSelected(result)
            }
        }
    }
}
