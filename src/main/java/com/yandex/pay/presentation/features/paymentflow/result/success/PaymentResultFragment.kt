/*
 * Shows the successful payment from PaymentResultSuccessState as a header and one list of
 * sections, and sends the back-to-shop and close clicks to its view model. The view model is owned
 * by this fragment, while its factory comes from the PaymentComponent kept for the payment graph's
 * back stack entry. Each state replaces the whole list and leaves out the sections the state does
 * not have.
 */
package com.yandex.pay.presentation.features.paymentflow.result.success

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.yandex.pay.base.R as BaseResourceIds
import com.yandex.pay.base.databinding.YpayFragmentPaymentResultBinding
import com.yandex.pay.base.utils.lazyUnsafe
import com.yandex.pay.bolt.R
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.core.mvi.BaseFragment
import com.yandex.pay.di.activity.YPayActivityComponent
import com.yandex.pay.presentation.features.paymentflow.di.PaymentComponent
import com.yandex.pay.presentation.features.paymentflow.result.adapter.delegates.success.cardAdapterDelegate
import com.yandex.pay.presentation.features.paymentflow.result.adapter.delegates.success.cartAdapterDelegate
import com.yandex.pay.presentation.features.paymentflow.result.adapter.delegates.success.sbpTokenAdapterDelegate
import com.yandex.pay.presentation.features.paymentflow.result.adapter.delegates.success.splitAdapterDelegate
import com.yandex.pay.presentation.features.paymentflow.result.adapter.delegates.success.summaryAdapterDelegate
import com.yandex.pay.presentation.features.paymentflow.result.adapter.delegates.success.totalAdapterDelegate

/**
 * The successful payment: the sum and cashback, the card or SBP bank, the cart, the split plan and
 * the total, with the button back to the shop.
 */
internal class PaymentResultFragment :
    BaseFragment<PaymentResultSuccessState, PaymentResultSuccessSideEffect>(BaseResourceIds.layout.ypay_fragment_payment_result) {

    /**
     * Owned by this fragment; its factory comes from the PaymentComponent scoped to the payment
     * graph's back stack entry, shared with the other screens of the graph.
     */
    override val viewModel: PaymentResultSuccessViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            val paymentComponent: PaymentComponent by scopedComponent(
                findNavController().getBackStackEntry(R.id.payment_graph)
            ) {
                (ComponentFinder.find(IActivityComponentHost::class.java, this).component as YPayActivityComponent)
                    .paymentComponentFactory()
                    .create()
            }
            val viewModelFactory: IViewModelFactory<PaymentResultSuccessViewModel> =
                paymentComponent.paymentResultSuccessViewModelFactory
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

    private val binding by viewBinding(YpayFragmentPaymentResultBinding::bind)

    /**
     * Built on first use without locking. There is one delegate per kind of section, and each
     * delegate draws the items of its own kind.
     */
    private val adapter: ListDelegationAdapter<List<Any>> by lazyUnsafe {
        ListDelegationAdapter<List<Any>>(
            summaryAdapterDelegate(),
            cardAdapterDelegate(),
            sbpTokenAdapterDelegate(),
            cartAdapterDelegate(),
            splitAdapterDelegate(),
            totalAdapterDelegate(),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The main button goes to mainButtonClicked, while the close icon is handled as a back
        // press.
        binding.ypayBackToShopButton.setOnClickListener { viewModel.mainButtonClicked() }
        binding.ypayPaymentResultRecycler.adapter = adapter
        binding.ypayClose.setOnClickListener { viewModel.onBackPressed() }

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The items keep the screen's order: what was paid, with what, for what, and the total.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun render(state: PaymentResultSuccessState) {
        // On this screen the header always shows the close icon in place of the logo.
        binding.ypayLogo.visibility = View.GONE
        binding.ypayClose.visibility = View.VISIBLE
        // The avatar shows only when the state has one. A null avatar hides it and leaves the last
        // stateView that was set.
        binding.ypayHeaderAvatar.visibility = if (state.avatarState != null) View.VISIBLE else View.GONE
        state.avatarState?.let { binding.ypayHeaderAvatar.stateView = it }

        // listOfNotNull drops the missing sections; for example, a card payment with no SBP token
        // and no split gives summary, card, cart and total.
        adapter.items = with(state.content) {
            listOfNotNull(summary, paymentCard, paymentSbpToken, cart, split, total)
        }
        // The adapter does no diffing, so every render rebinds all rows.
        adapter.notifyDataSetChanged()
    }
}
