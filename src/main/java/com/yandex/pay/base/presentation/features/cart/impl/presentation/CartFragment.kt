/*
 * Shows the cart screen: while loading it fills a list with placeholder shimmer rows, then shows
 * the order items, a merchant header and a formatted total. BaseFragment calls render with each
 * new CartUiState from the view model. The view model is built lazily through the hosting
 * activity's DI component. onViewCreated attaches the shared adapter and divider before any render
 * submits items. Both the main button and the back button hand control to the view model's back
 * handling.
 */
package com.yandex.pay.base.presentation.features.cart.impl.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.yandex.pay.base.R
import com.yandex.pay.base.databinding.YpayFragmentCartBinding
import com.yandex.pay.base.di.BaseActivityComponent
import com.yandex.pay.base.presentation.features.cart.impl.di.CartComponent
import com.yandex.pay.base.presentation.features.cart.impl.presentation.adapter.CartItemAdapter
import com.yandex.pay.base.presentation.features.cart.impl.presentation.adapter.CartItemAdapterContract
import com.yandex.pay.core.design.extensions.currentLocale
import com.yandex.pay.core.design.extensions.dpToPx
import com.yandex.pay.core.design.format.PriceFormatter
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.core.mvi.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.yandex.pay.core.strings.R as StringsR
import com.yandex.pay.core.widgets.buttons.MainButtonStateView
import com.yandex.pay.core.widgets.view.BoxItemDividerDecoration
import java.util.Currency

internal class CartFragment : BaseFragment<CartUiState, CartSideEffect>(R.layout.ypay_fragment_cart) {

    // The cart component comes from the hosting activity's component; the factory
    // is chosen by whether the view model needs the saved state handle.
    override val viewModel: CartViewModel by viewModels {
        // The host is found by ComponentFinder, and its component is cast with `as`, so a host
        // whose component is not a BaseActivityComponent throws ClassCastException here.
        val cartComponent: CartComponent by scopedComponent {
            (ComponentFinder
                .find(IActivityComponentHost::class.java, this)
                .component as BaseActivityComponent)
                .cartComponentFactory()
                .create()
        }
        val viewModelFactory: IViewModelFactory<CartViewModel> = cartComponent.cartViewModelFactory
        // The back stack entry's saved state handle may be null. The `when` covers both factory
        // kinds, and only the saved-state kind receives the handle.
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

    private val binding by viewBinding(YpayFragmentCartBinding::bind)

    /**
     * Lazy, so every render feeds the same adapter instance, and each submitItems replaces its
     * whole list.
     */
    private val adapter by lazy { CartItemAdapter() }

    companion object {
        /**
         * Converted to pixels once, when the companion object loads, giving a 16 dp inset on each
         * side of every divider.
         */
        val DIVIDER_LEFT_PADDING = 16.dpToPx
        val DIVIDER_RIGHT_PADDING = 16.dpToPx
    }

    /**
     * Maps each order line one-to-one to an Item, so an empty orderList yields an empty list.
     */
    private fun buildContent(
        state: CartUiState.Content,
    ): List<CartItemAdapterContract> {

        return buildList {
            state.orderList.forEach { add(CartItemAdapterContract.Item(it)) }
        }
    }

    private fun buildShimmer(
        state: CartUiState.ShimmerContent,
    ): List<CartItemAdapterContract> {

        return buildList {
            // For example, itemCount 3 yields three identical ShimmerItem rows and 0 yields none.
            // A negative count makes the List constructor throw.
            addAll(List(state.itemCount) { CartItemAdapterContract.ShimmerItem })
        }
    }

    private fun setInfoForHeader(state: CartUiState.Content) {
        // Falls back to the generic cart title when merchantName or its name is null.
        binding.ypayTextviewMerchantInfo.text = state.merchantName?.name
            ?: getString(StringsR.string.ypay_cart_cart)
        binding.ypayTextviewMerchantInfo.visibility = View.VISIBLE
    }

    private fun setInfoForSummary(state: CartUiState.Content) {
        binding.ypayCartSummary.ypayTextViewTotalAmount.text = getString(StringsR.string.ypay_cart_total_amount)
        // Currency.getInstance throws IllegalArgumentException for a code it does not know. The
        // context locale decides the digit and symbol formatting.
        binding.ypayCartSummary.ypayTextViewSum.text =
            PriceFormatter.format(
                Currency.getInstance(state.currencyCode.toString()),
                requireContext().currentLocale,
                state.totalAmount.value
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            ypayCartRecyclerData.adapter = adapter
            ypayCartRecyclerData.addItemDecoration(
                BoxItemDividerDecoration(
                    requireContext(),
                    DIVIDER_LEFT_PADDING,
                    DIVIDER_RIGHT_PADDING
                )
            )
            // The button starts enabled, and nothing in this class changes that state afterwards.
            ypayCartMainButton.updateState(MainButtonStateView.State.ENABLED)
        }
        binding.ypayCartMainButton.setOnClickListener {
            viewModel.onBackPressed()
        }
        binding.ypayCartBackButton.setOnClickListener {
            viewModel.onBackPressed()
        }
    }

    override fun render(state: CartUiState) {
        super.render(state)
        // A ShimmerContent state only swaps the list rows, leaving the header and summary as they
        // were.
        when (state) {
            is CartUiState.ShimmerContent -> adapter.submitItems(buildShimmer(state))
            is CartUiState.Content -> {
                setInfoForHeader(state)
                setInfoForSummary(state)
                adapter.submitItems(buildContent(state))
            }
        }
    }

}
