/*
 * Draws the checkout from PaymentUiState: the order summary, a list of cards followed by SBP
 * tokens, the bottom bar with its pay button, and a hidden web view for the frame URLs the state
 * asks to load. Clicks go to PaymentViewModel. Its side effects show a snackbar, start an upgrade
 * or a top-up, or hand a payment method to PaymentGraphViewModel, which the graph's other screens
 * share. Repeated renders are absorbed: the web view part remembers the last loaded URL, and the
 * content flag fires its callback once per fragment instance.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.yandex.pay.base.R as BaseResources
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.base.core.models.cards.UserSbpToken
import com.yandex.pay.base.data.channels.snackbar.SnackbarEvent
import com.yandex.pay.base.databinding.YpayFragmentPaymentBinding
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.SuccessCreateContactResult
import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.base.presentation.features.payment.OpenedBottomSheetResult
import com.yandex.pay.base.presentation.features.payment.PaymentContentState
import com.yandex.pay.base.presentation.features.payment.PaymentSideEffect
import com.yandex.pay.base.presentation.features.payment.SelectedPaymentMethod
import com.yandex.pay.base.presentation.features.payment.sbp.SelectedBankIdResult
import com.yandex.pay.base.presentation.navigation.bottomsheet.extensions.listenBottomSheetResult
import com.yandex.pay.base.presentation.views.buttons.ButtonBottomBarWithAgreementView
import com.yandex.pay.base.presentation.views.payment.SummaryItemStateView
import com.yandex.pay.bolt.R
import com.yandex.pay.core.design.extensions.toPrice
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.core.mvi.BaseFragment
import com.yandex.pay.core.strings.R as StringResources
import com.yandex.pay.core.widgets.buttons.MainButtonStateView
import com.yandex.pay.core.widgets.payments.contracts.BasePaymentContract
import com.yandex.pay.core.widgets.payments.contracts.CashbackInfo
import com.yandex.pay.core.widgets.payments.contracts.UserCardContract
import com.yandex.pay.core.widgets.payments.contracts.UserPaymentMethodInfo
import com.yandex.pay.core.widgets.payments.contracts.UserSbpTokenContract
import com.yandex.pay.core.widgets.payments.delegates.base.baseCardDelegate
import com.yandex.pay.core.widgets.payments.delegates.base.baseSbpTokenDelegate
import com.yandex.pay.core.widgets.recycler.DiffUtilDelegationAdapter
import com.yandex.pay.core.widgets.view.PlusStateView
import com.yandex.pay.di.activity.YPayActivityComponent
import com.yandex.pay.domain.usecases.transaction.PaymentInteractor
import com.yandex.pay.presentation.features.paymentflow.di.PaymentComponent
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState
import com.yandex.pay.presentation.features.paymentflow.payment.contract.WebViewState
import java.util.Currency
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The checkout: the order's summary, the user's cards and SBP tokens, and the pay button. Paying
 * hands the chosen method to the graph's [PaymentGraphViewModel], which leads to the loading,
 * 3-D Secure and result screens of the payment graph.
 */
internal class PaymentFragment :
    BaseFragment<PaymentUiState, PaymentSideEffect>(BaseResources.layout.ypay_fragment_payment) {

    /**
     * Owned by this fragment; its factory comes from the PaymentComponent scoped to the payment
     * graph's back stack entry, which the graph's other screens share.
     */
    override val viewModel: PaymentViewModel by viewModels(
        factoryProducer = {
            val paymentComponent: PaymentComponent by scopedComponent(
                findNavController().getBackStackEntry(R.id.payment_graph)
            ) {
                (ComponentFinder.find(IActivityComponentHost::class.java, this).component as YPayActivityComponent)
                    .paymentComponentFactory()
                    .create()
            }
            val viewModelFactory: IViewModelFactory<PaymentViewModel> = paymentComponent.paymentViewModelFactory
            ViewModelSavedStateFactory(
                this,
                arguments,
                findNavController().currentBackStackEntry?.savedStateHandle
            ) { savedStateHandle ->
                when (viewModelFactory) {
                    is IViewModelFactory.IEmptyArgsViewModelFactory -> viewModelFactory.create()
                    is IViewModelFactory.ISavedStateHandleViewModelFactory -> viewModelFactory.create(savedStateHandle)
                }
            }
        }
    )

    /**
     * Resolves the payment graph's store owner on first access without locking, so it must be read
     * from one thread; both the store and the extras of graphViewModel go through it.
     */
    private val graphEntry: Lazy<ViewModelStoreOwner> = lazy(
        LazyThreadSafetyMode.NONE,
        PaymentFragmentGraphViewModelStoreOwner(PaymentFragmentGraphBackStackEntry(this, R.id.payment_graph))
    )

    // Shared with the other screens of the payment navigation graph
    private val graphViewModel: PaymentGraphViewModel by createViewModelLazy(
        PaymentGraphViewModel::class,
        PaymentFragmentGraphViewModelStore(graphEntry),
        PaymentFragmentGraphExtras(null, graphEntry),
        PaymentFragmentGraphViewModelProvider(this, R.id.payment_graph),
    )

    private val binding by viewBinding(YpayFragmentPaymentBinding::bind)

    /**
     * A card passes its id to onCardClick, and an SBP token passes its unwrapped id value. New
     * lists are diffed with PaymentMethodsDiffUtil.
     */
    private val methodsAdapter = DiffUtilDelegationAdapter<BasePaymentContract>(
        baseCardDelegate { id -> viewModel.onCardClick(id) },
        baseSbpTokenDelegate { id -> viewModel.onSbpTokenSelected(id.value) },
        diffCallback = PaymentMethodsDiffUtil,
    )

    /**
     * Made on the first hidden frame the payment asks for, kept out of sight.
     */
    private var hiddenWebView: WebView? = null

    /**
     * The last URL handed to the hidden web view. A state with the same URL does not load again,
     * and onDestroyView clears this so a new view loads the page afresh.
     */
    private var loadedFrameUrl: String? = null

    /**
     * Set on the first CONTENT state and never reset, not even in onDestroyView, so
     * onContentLoadingComplete runs at most once per fragment instance.
     */
    private var isContentShown = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.ypayPaymentBackButton.setOnClickListener { viewModel.onBackPressed() }
        binding.ypayAvatarHandler.setOnClickListener { viewModel.selectUser() }
        binding.ypayRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.ypayRecycler.adapter = methodsAdapter
        binding.ypayBottomBar.apply {
            // Method references bind to the view model instance present at this point.
            onMainButtonClick = viewModel::onCheckoutClick
            onLicenseClick = viewModel::openLicenseAgreement
            onPlusPointsViewClick = viewModel::openPlusPointsInfo
        }
        // Bottom sheets opened from this screen report back here: a newly created billing contact,
        // an opened sheet, or a chosen SBP bank.
        listenBottomSheetResult { result ->
            // Result types not listed here are ignored.
            when (result) {
                is SuccessCreateContactResult -> viewModel.onBillingContactCreated()
                is OpenedBottomSheetResult -> viewModel.onOpenBottomSheet()
                is SelectedBankIdResult -> viewModel.onBankSelected(result)
            }
        }

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // The hidden web view belongs to the destroyed view. Loading stops, the web view leaves
        // its parent and is destroyed, and both fields reset, so the next view builds a new web
        // view and reloads its URL.
        hiddenWebView?.let { webView ->
            webView.stopLoading()
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
        hiddenWebView = null
        loadedFrameUrl = null
        super.onDestroyView()
    }

    /**
     * Each state redraws every part in a fixed order. The list goes through DiffUtil, so rows that
     * did not change stay as they are.
     */
    override fun render(state: PaymentUiState) {
        binding.ypayAvatar.setImageDrawable(state.userState.avatar)
        // Clipping to the outline keeps the avatar image inside the view's shape.
        binding.ypayAvatar.clipToOutline = true
        renderSummary(state.contentState.summaryState)
        methodsAdapter.submitList(state.paymentMethods())
        renderBottomBar(state)
        // Runs on every render but starts a load only for a URL that differs from the last one
        // loaded.
        renderWebView(state.webViewState)
        // The first content ends the start measurement.
        if (!isContentShown && state.contentState.stateView == PaymentContentState.StateView.CONTENT) {
            isContentShown = true
            viewModel.onContentLoadingComplete()
        }
    }

    override fun sideEffect(sideEffect: PaymentSideEffect) {
        // Payment effects go to graphViewModel, which the graph's other screens share. The other
        // effects act on this screen through its own view model; errors become a snackbar with the
        // effect's text, duration and icon.
        when (sideEffect) {
            is PaymentSideEffect.Error -> viewModel.snackbarDataEmitter.emitSnackbarData(
                SnackbarEvent.Show(
                    titleRes = sideEffect.errorMessage,
                    duration = sideEffect.duration,
                    iconRes = sideEffect.icon,
                )
            )
            is PaymentSideEffect.FullPaymentProcess -> graphViewModel.startPayment(
                method = sideEffect.userPaymentMethod.toInteractorMethod(),
                splitPlan = null,
            )
            is PaymentSideEffect.SplitPaymentProcess -> graphViewModel.startPayment(
                method = sideEffect.userPaymentMethod.toInteractorMethod(),
                splitPlan = sideEffect.splitPlan,
            )
            // A new SBP token is asked for while paying: no token yet.
            PaymentSideEffect.NewSbpPaymentProcess -> graphViewModel.startPayment(
                method = PaymentInteractor.Method.SbpToken(null),
                splitPlan = null,
            )
            // Upgrade and top-up run through this screen's view model, which is given the activity
            // and the root container.
            PaymentSideEffect.ShowUpgrade -> viewModel.startUserUpgrade(requireActivity(), binding.ypayRootContainer)
            is PaymentSideEffect.TopUpPlusCardProcess -> viewModel.topUpPlusCard(
                requireActivity(),
                binding.ypayRootContainer,
                sideEffect.sumToTopUp,
            )
            // Stopping goes to the same graph view model that started the payment.
            PaymentSideEffect.StopPaymentProcess -> graphViewModel.stopPayment()
        }
    }

    private fun renderSummary(summary: SummaryItemStateView) {
        // While loading, the summary keeps what it showed and can't be opened.
        when (summary.summaryState) {
            SummaryItemStateView.State.NORMAL -> {
                // A NORMAL state replaces the shown state as a whole and lets a click open the
                // cart.
                binding.ypaySummaryView.state = summary
                binding.ypaySummaryView.setOnClickListener { viewModel.onOpenCartClick() }
            }
            SummaryItemStateView.State.LOADING -> {
                // LOADING copies the state already on screen, so the last sum and items stay
                // visible; for example, a shown total of 1 500 stays while the new summary loads.
                binding.ypaySummaryView.state = binding.ypaySummaryView.state.copy(
                    summaryState = SummaryItemStateView.State.LOADING,
                    isClickable = false,
                )
                binding.ypaySummaryView.setOnClickListener(null)
            }
        }
    }

    /**
     * Builds the bar in two steps: updateState sets the legal text, the plus view and the button
     * state, and then the button's title is rewritten from payButtonText with the subtitle
     * cleared.
     */
    private fun renderBottomBar(state: PaymentUiState) {
        val bottomBar = state.bottomBarState
        // showPlusView is false only for NO_LIMIT; every other plus state shows the view.
        binding.ypayBottomBar.updateState(
            ButtonBottomBarWithAgreementView.State(
                legalText = bottomBar.legalTextType.toLegalText(),
                showPlusView = bottomBar.plusStateView.viewState != PlusStateView.State.NO_LIMIT,
                mainButtonState = when (bottomBar.payButtonState) {
                    BottomBarState.PayButtonState.ENABLED -> MainButtonStateView.State.ENABLED
                    BottomBarState.PayButtonState.LOADING -> MainButtonStateView.State.LOADING
                    // DISABLED and ERROR look the same on the button.
                    BottomBarState.PayButtonState.DISABLED,
                    BottomBarState.PayButtonState.ERROR -> MainButtonStateView.State.DISABLED
                },
                plusViewState = bottomBar.plusStateView,
            )
        )
        // Runs after updateState, so the copy starts from the state just set and changes only the
        // title and the subtitle.
        binding.ypayBottomBar.mainButtonState = binding.ypayBottomBar.mainButtonState.copy(
            title = when (bottomBar.payButtonText) {
                BottomBarState.PayButtonText.CONTINUE -> getString(StringResources.string.ypay_continue)
                BottomBarState.PayButtonText.IN_PAYMENT -> getString(StringResources.string.ypay_payment_button_title_loading)
                // Both upgrade texts share one title.
                BottomBarState.PayButtonText.NEED_UPGRADE,
                BottomBarState.PayButtonText.UPGRADED_PAY -> getString(StringResources.string.ypay_upgrade_button_title)
                // These titles insert the formatted order sum into the pay title; an empty order
                // sum inserts an empty string.
                BottomBarState.PayButtonText.PAY,
                BottomBarState.PayButtonText.CHECKOUT,
                BottomBarState.PayButtonText.PLUS_CARD -> getString(
                    StringResources.string.ypay_payment_button_title_with_amount,
                    state.contentState.summaryState.formattedSum(),
                )
            },
            subTitle = null,
        )
    }

    /**
     * The fingerprinting page is loaded once per url, with the session cookie set first.
     */
    private fun renderWebView(webViewState: WebViewState) {
        when (webViewState) {
            // Hide leaves both the hidden web view and loadedFrameUrl as they are, so a later
            // state with the same URL still does not reload.
            WebViewState.Hide -> Unit
            is WebViewState.LoadHiddenIframe -> {
                if (webViewState.url == loadedFrameUrl) return
                // The URL is recorded before the load starts, so a render that arrives while the
                // cookie is being set does not start a second load.
                loadedFrameUrl = webViewState.url
                // One web view serves every URL. It is created once, kept GONE, and added to the
                // root container at zero width and height.
                val webView = hiddenWebView ?: WebView(requireContext()).also { view ->
                    view.visibility = View.GONE
                    view.settings.javaScriptEnabled = true
                    binding.ypayRootContainer.addView(view, 0, 0)
                    hiddenWebView = view
                }
                // Runs in the view's lifecycle scope, so destroying the view cancels a load that
                // is still waiting for its cookie.
                viewLifecycleOwner.lifecycleScope.launch {
                    // The cookie is set first, so the page request carries it.
                    updateWebView(webViewState.url, webViewState.cookie)
                    webView.loadUrl(webViewState.url)
                }
            }
        }
    }

    /**
     * Suspends until the callback handed to setCookie resumes the continuation; that callback is
     * the only holder of it.
     */
    private suspend fun updateWebView(url: String, cookie: String) = suspendCancellableCoroutine { continuation ->
        CookieManager.getInstance().setCookie(url, cookie, PaymentFragmentUpdateWebViewCallback(continuation))
    }

    private fun PaymentUiState.paymentMethods(): List<BasePaymentContract> {
        val selected = contentState.selectedPaymentMethod
        // A row is selected when the selected method is of its kind and has its id. For example,
        // with a selected card c2 and cards c1 and c2, only c2 is SELECTED, and every token stays
        // UNSELECTED.
        val cards = contentState.cards.map { card ->
            val isSelected = selected is SelectedPaymentMethod.Card && selected.cardId == card.cardId
            UserCardContract(stateView = card, selection = isSelected.toSelection())
        }
        val tokens = contentState.sbpTokensState.sbpTokens.map { token ->
            val isSelected = selected is SelectedPaymentMethod.Sbp && selected.tokenId == token.id
            // Tokens always get zero cashback and no badge.
            UserSbpTokenContract(
                viewState = token,
                selection = isSelected.toSelection(),
                cashback = CashbackInfo(amount = 0, shouldShowBadge = false),
            )
        }
        return cards + tokens
    }

    private fun Boolean.toSelection() =
        if (this) UserPaymentMethodInfo.Selection.SELECTED else UserPaymentMethodInfo.Selection.UNSELECTED

    /**
     * An empty order sum gives an empty string. Otherwise the currency code must name a currency
     * that Currency.getInstance knows, or the call throws.
     */
    private fun SummaryItemStateView.formattedSum(): String =
        if (orderSum.isEmpty()) "" else orderSum.toPrice(requireContext(), Currency.getInstance(currencyCode.toString()))

    /**
     * A credit split brings its own text with links; card, default split and SBP use fixed string
     * resources.
     */
    private fun BottomBarState.LegalTextType.toLegalText(): ButtonBottomBarWithAgreementView.LegalText =
        when (this) {
            is BottomBarState.LegalTextType.Card -> ButtonBottomBarWithAgreementView.LegalText.AnnotationLegalText(
                getText(StringResources.string.ypay_license_agreement_text_card)
            )
            is BottomBarState.LegalTextType.CreditSplit -> ButtonBottomBarWithAgreementView.LegalText.UrlSpanLegalText(
                legalText
            )
            is BottomBarState.LegalTextType.DefaultSplit -> ButtonBottomBarWithAgreementView.LegalText.AnnotationLegalText(
                getText(StringResources.string.ypay_license_agreement_text_default_split)
            )
            is BottomBarState.LegalTextType.Sbp -> ButtonBottomBarWithAgreementView.LegalText.AnnotationLegalText(
                getText(StringResources.string.ypay_license_agreement_text_sbp)
            )
        }

    /**
     * The when has no else branch, so every new kind of UserPaymentMethod needs a branch here.
     */
    private fun UserPaymentMethod.toInteractorMethod(): PaymentInteractor.Method =
        when (this) {
            is UserCard -> PaymentInteractor.Method.Card(this)
            is UserSbpToken -> PaymentInteractor.Method.SbpToken(this)
        }

    /**
     * Rows match by card or token id; a changed selection rebinds the row.
     */
    private object PaymentMethodsDiffUtil : DiffUtil.ItemCallback<BasePaymentContract>() {
        /**
         * A card and a token never match, so a row that changes kind is removed and inserted
         * rather than updated.
         */
        override fun areItemsTheSame(oldItem: BasePaymentContract, newItem: BasePaymentContract) = when {
            oldItem is UserCardContract && newItem is UserCardContract -> oldItem.stateView.cardId == newItem.stateView.cardId
            oldItem is UserSbpTokenContract && newItem is UserSbpTokenContract -> oldItem.viewState.id == newItem.viewState.id
            else -> false
        }

        /**
         * Contents compare with the contracts' own equals, so any changed field rebinds the row.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: BasePaymentContract, newItem: BasePaymentContract) = oldItem == newItem
    }
}
