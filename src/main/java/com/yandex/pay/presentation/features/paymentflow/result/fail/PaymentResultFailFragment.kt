/*
 * Shows the failed-payment screen and drives it from PaymentResultFailViewModel. The render method
 * turns each PaymentResultFailState into views: it picks one list item for the content state,
 * fills in the session-id text and sets the main button's loading or enabled state. Clicks on the
 * button, the close icon, list items and the session id go to the fragment's view model. The
 * sideEffect method passes restart requests to the PaymentGraphViewModel, which is shared across
 * the payment graph and holds the actual payment start.
 */
package com.yandex.pay.presentation.features.paymentflow.result.fail

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.yandex.pay.base.R as BaseResourceIds
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.base.core.models.cards.UserSbpToken
import com.yandex.pay.base.databinding.YpayFragmentPaymentResultBinding
import com.yandex.pay.base.utils.lazyUnsafe
import com.yandex.pay.bolt.R
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.wigets.button.design.extension.isDarkMode
import com.yandex.pay.core.design.extensions.toPrice
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.core.mvi.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.yandex.pay.core.strings.R as Strings
import com.yandex.pay.core.widgets.buttons.MainButtonStateView
import com.yandex.pay.di.activity.YPayActivityComponent
import com.yandex.pay.domain.usecases.transaction.PaymentInteractor
import com.yandex.pay.presentation.features.paymentflow.di.PaymentComponent
import com.yandex.pay.presentation.features.paymentflow.payment.PaymentGraphViewModel
import com.yandex.pay.presentation.features.paymentflow.result.ICarouselCardActionHandler
import com.yandex.pay.presentation.features.paymentflow.result.IResultActionHandler
import com.yandex.pay.presentation.features.paymentflow.result.adapter.PaymentResultItem
import com.yandex.pay.presentation.features.paymentflow.result.adapter.delegates.error.errorLoadingAdapterDelegate
import com.yandex.pay.presentation.features.paymentflow.result.adapter.delegates.error.unknownErrorAdapterDelegate
import com.yandex.pay.presentation.features.paymentflow.result.adapter.delegates.repayment.repeatPaymentAdapterDelegate
import java.util.Currency

internal class PaymentResultFailFragment :
    BaseFragment<PaymentResultFailState, PaymentResultFailSideEffect>(BaseResourceIds.layout.ypay_fragment_payment_result) {

    /**
     * Scoped to this fragment through ownerProducer. The factory takes the view model factory from
     * the graph-scoped PaymentComponent and calls create with or without the SavedStateHandle,
     * depending on which IViewModelFactory subtype it has. The saved-state handle comes from the
     * current back stack entry and may be null.
     */
    override val viewModel: PaymentResultFailViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            // The payment component is scoped to the payment navigation graph
            val paymentComponent: PaymentComponent by scopedComponent(
                findNavController().getBackStackEntry(R.id.payment_graph)
            ) {
                (ComponentFinder.find(IActivityComponentHost::class.java, this).component as YPayActivityComponent)
                    .paymentComponentFactory()
                    .create()
            }
            val viewModelFactory: IViewModelFactory<PaymentResultFailViewModel> =
                paymentComponent.paymentResultFailViewModelFactory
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

    // Shared with the other screens of the payment navigation graph
    private val graphViewModel: PaymentGraphViewModel by viewModels(
        ownerProducer = { findNavController().getBackStackEntry(R.id.payment_graph) },
        factoryProducer = {
            val paymentComponent: PaymentComponent by scopedComponent(
                findNavController().getBackStackEntry(R.id.payment_graph)
            ) {
                (ComponentFinder.find(IActivityComponentHost::class.java, this).component as YPayActivityComponent)
                    .paymentComponentFactory()
                    .create()
            }
            val viewModelFactory: IViewModelFactory<PaymentGraphViewModel> =
                paymentComponent.paymentGraphViewModel
            ViewModelSavedStateFactory(
                findNavController().getBackStackEntry(R.id.payment_graph),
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
     * Binds to the layout given to the BaseFragment constructor, so the field can only be read
     * while the view exists.
     */
    private val binding by viewBinding(YpayFragmentPaymentResultBinding::bind)

    /**
     * Both handler properties return the same viewModel, seen through narrower interfaces for the
     * adapter delegates and the button.
     */
    private val iCarouselCardActionHandler: ICarouselCardActionHandler
        get() = viewModel

    private val iResultActionHandler: IResultActionHandler
        get() = viewModel

    /**
     * Built on first use, which is inside onViewCreated. Each of the three delegates renders one
     * kind of PaymentResultItem, and the adapter always holds a list of a single item.
     */
    private val adapter: ListDelegationAdapter<List<PaymentResultItem>> by lazyUnsafe {
        ListDelegationAdapter<List<PaymentResultItem>>(
            repeatPaymentAdapterDelegate(
                onPlusItemClickAction = iCarouselCardActionHandler::onCarouselPlusCardSelected,
                onCardClickAction = iCarouselCardActionHandler::onCarouselCardSelected
            ),
            unknownErrorAdapterDelegate(),
            errorLoadingAdapterDelegate(),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.ypayBackToShopButton.setOnClickListener { iResultActionHandler.mainButtonClicked() }

        binding.ypayPaymentResultRecycler.adapter = adapter
        binding.ypayClose.setOnClickListener {
            viewModel.onBackPressed()
        }

        // The listeners and the adapter are attached before super.onViewCreated, so they are
        // already in place for anything the base class does in its own onViewCreated.
        super.onViewCreated(view, savedInstanceState)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun bindErrorLoading() {
        // The whole list is swapped for one item, so a full notifyDataSetChanged is used instead
        // of item-level notifications.
        adapter.items = listOf(PaymentResultItem.ErrorLoading)
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun bindRepeatPayment(state: PaymentResultFailState) {
        // Only the repeat-payment state changes the header and status bar colour. The second
        // argument is true when the device is not in dark mode.
        binding.ypayHeaderSpace.setBackgroundColor(
            requireContext().getColor(
                DesignResources.color.ypay_default_50
            )
        )
        setupStatusBar(
            DesignResources.color.ypay_default_50,
            !requireContext().resources.isDarkMode
        )

        // When repeatPaymentContract is null, the adapter keeps its earlier items but is still
        // notified.
        state.repeatPaymentContract?.let { adapter.items = listOf(it) }
        adapter.notifyDataSetChanged()

        val currency = Currency.getInstance("${state.repeatPaymentContent?.currencyCode}")
        // copy keeps the button's other fields, such as its loading or enabled state, and replaces
        // only the title. The title is the formatted payAmount in the currency of the content's
        // currencyCode.
        binding.ypayBackToShopButton.state = binding.ypayBackToShopButton.state.copy(
            title = getString(
                Strings.string.ypay_payment_button_title_with_amount,
                state.repeatPaymentContent?.payAmount?.toPrice(requireContext(), currency)
            ),
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun bindUnknownError(state: PaymentResultFailState) {
        // The session id is carried into the list item, so the unknown-error card can show it.
        adapter.items = listOf(PaymentResultItem.UnknownError(state.sessionId))
        adapter.notifyDataSetChanged()
    }

    private fun renderErrorCodeView(state: PaymentResultFailState) {
        // Runs on every render, whatever the content state, so the session-id text always matches
        // the latest state.
        binding.ypayUnknownErrorTextviewSessionId.text = getString(
            Strings.string.ypay_payment_result_error_info_code,
            state.sessionId
        )
        // The listener is set again on each render and captures that render's state, so the copied
        // value is the most recent sessionId.
        binding.ypayUnknownErrorTextviewSessionId.setOnClickListener {
            val clipboard = binding.root.context
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("", state.sessionId)
            clipboard.setPrimaryClip(clip)
            // The view model is told only after the clip is on the clipboard.
            viewModel.onErrorCodeCopied()
        }
    }

    /**
     * Only LOADING and CONTENT change the button. Any other accessory state leaves the button as
     * the previous render set it.
     */
    private fun updateAccessoryState(accessoryState: PaymentResultFailState.AccessoryState) = with(binding) {
        when (accessoryState) {
            PaymentResultFailState.AccessoryState.LOADING -> {
                ypayBackToShopButton.state =
                    ypayBackToShopButton.state.copy(state = MainButtonStateView.State.LOADING)
            }

            PaymentResultFailState.AccessoryState.CONTENT -> {
                ypayBackToShopButton.state =
                    ypayBackToShopButton.state.copy(state = MainButtonStateView.State.ENABLED)
            }

            else -> Unit
        }
    }

    override fun render(state: PaymentResultFailState) {
        // These three visibilities are set on every render, so this screen always shows the close
        // icon and never the avatar or logo.
        binding.ypayHeaderAvatar.visibility = View.GONE
        binding.ypayLogo.visibility = View.GONE
        binding.ypayClose.visibility = View.VISIBLE

        // Exactly one bind method runs per render. Each one replaces the adapter's list, except as
        // noted for a null repeat contract.
        when (state.contentState) {
            PaymentResultFailState.ContentState.UNKNOWN_ERROR -> bindUnknownError(state)
            PaymentResultFailState.ContentState.REPEAT_PAYMENT_ERROR -> bindRepeatPayment(state)
            PaymentResultFailState.ContentState.ERROR_LOADING -> bindErrorLoading()
        }

        // The error-code view and the button state are updated after the content branch.
        // bindRepeatPayment sets the button title, and updateAccessoryState then sets its enabled
        // or loading state on top of it.
        renderErrorCodeView(state)
        updateAccessoryState(state.accessoryState)
    }

    override fun sideEffect(sideEffect: PaymentResultFailSideEffect) {
        when (sideEffect) {
            is PaymentResultFailSideEffect.PaymentProcess -> {
                // A plain repeat passes no split plan. Both branches convert the chosen method and
                // let the graph view model start the payment.
                graphViewModel.startPayment(
                    method = sideEffect.userPaymentMethod.toInteractorMethod(),
                    splitPlan = null
                )
            }
            is PaymentResultFailSideEffect.SplitPaymentProcess -> {
                // The split plan from the side effect is forwarded as it is.
                graphViewModel.startPayment(
                    method = sideEffect.userPaymentMethod.toInteractorMethod(),
                    splitPlan = sideEffect.splitPlan
                )
            }
        }
    }

    /**
     * This when is an expression with no else branch, so UserCard and UserSbpToken cover every
     * UserPaymentMethod. Each is wrapped in the matching PaymentInteractor.Method variant.
     */
    fun UserPaymentMethod.toInteractorMethod(): PaymentInteractor.Method =
        when (this) {
            is UserCard -> PaymentInteractor.Method.Card(this)
            is UserSbpToken -> PaymentInteractor.Method.SbpToken(this)
        }
}
