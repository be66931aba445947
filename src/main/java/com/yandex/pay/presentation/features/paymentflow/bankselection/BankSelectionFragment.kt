/*
 * Shows a bottom-sheet list of banks that the user can search and pick from, drawn from states
 * emitted by BankSelectionViewModel. The view model is built on first use from a payment component
 * tied to the payment graph's back stack entry, so the screen draws on that graph-wide component.
 * onViewCreated wires the list, the search field, the reload button and the back button to view
 * model calls, and notifies the view model last. Each emitted state reaches render, which switches
 * between a shimmer placeholder, the bank list and an error container.
 */
package com.yandex.pay.presentation.features.paymentflow.bankselection

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.yandex.pay.base.presentation.features.payment.sbp.SelectedBankIdResult
import com.yandex.pay.base.presentation.navigation.bottomsheet.extensions.BottomSheetResultSetter
import com.yandex.pay.base.presentation.views.contact.ContactEditText
import com.yandex.pay.bolt.R
import com.yandex.pay.bolt.databinding.YpayFragmentBankSelectionBinding
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.core.mvi.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.yandex.pay.core.navigation.extensions.BottomSheetFragment
import com.yandex.pay.core.widgets.banks.BanksByLetterContract
import com.yandex.pay.core.widgets.banks.item.BankItemContract
import com.yandex.pay.di.activity.YPayActivityComponent
import com.yandex.pay.presentation.features.paymentflow.bankselection.adapters.BankListAdapter

internal class BankSelectionFragment :
    BaseFragment<BankSelectionState, BankSelectionSideEffect>(R.layout.ypay_fragment_bank_selection),
    BottomSheetFragment,
    BottomSheetResultSetter<SelectedBankIdResult> {
    /**
     * Dismissing the sheet by swiping reports Cancelled, not a bank id.
     */
    override val swipeOutResult: SelectedBankIdResult = SelectedBankIdResult.Cancelled

    private val binding by viewBinding(YpayFragmentBankSelectionBinding::bind)

    /**
     * The factory lambda runs on first access to viewModel and calls findNavController, so that
     * access must happen while the fragment sits in a navigation host that holds payment_graph.
     */
    override val viewModel by viewModels<BankSelectionViewModel> {
        // The payment component is scoped to the payment graph's back stack entry
        val paymentComponent by scopedComponent(
            findNavController().getBackStackEntry(R.id.payment_graph)
        ) {
            (ComponentFinder.find(IActivityComponentHost::class.java, this@BankSelectionFragment).component
                as YPayActivityComponent).paymentComponentFactory().create()
        }
        val bankSelectionViewModelFactory: IViewModelFactory<BankSelectionViewModel> =
            paymentComponent.bankSelectionViewModelFactory

        // The saved state handle comes from the current back stack entry and may be null; the
        // fragment arguments are passed alongside it.
        ViewModelSavedStateFactory(
            this,
            arguments,
            findNavController().currentBackStackEntry?.savedStateHandle
        ) {
            // Only the saved-state kind of factory receives the handle given to this lambda; the
            // empty-args kind is created without it.
            when (bankSelectionViewModelFactory) {
                is IViewModelFactory.IEmptyArgsViewModelFactory -> bankSelectionViewModelFactory.create()
                is IViewModelFactory.ISavedStateHandleViewModelFactory -> bankSelectionViewModelFactory.create(it)
            }
        }
    }

    /**
     * The adapter is created with the fragment, not with its view, and forwards each bank click to
     * viewModel.onBankSelected.
     */
    private val bankListAdapter = BankListAdapter(::onBankSelected)

    private fun onBankSelected(id: BankItemContract.Item.Id) {
        viewModel.onBankSelected(id)
    }

    override fun render(state: BankSelectionState) {
        when (state.mainState) {
            BankSelectionState.State.LOADING -> renderLoading()
            BankSelectionState.State.BANKS -> renderBanks(state)
            BankSelectionState.State.ERROR -> renderError()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAnimationSharedElement()
        maximizeBottomSheetFragmentHeight(binding.root)

        binding.ypayBankSelectionRecyclerBanks.apply {
            adapter = bankListAdapter
            layoutManager = LinearLayoutManager(this@BankSelectionFragment.context, LinearLayoutManager.VERTICAL, false)
        }

        // The typed text is written back into the field's state before the view model filters the
        // banks with it.
        binding.ypayBankSelectionEditSearching.fieldHandler = { searchText ->
            binding.ypayBankSelectionEditSearching.update(ContactEditText.EditTextState(searchText))
            viewModel.searchBankWithText(searchText)
        }

        binding.ypayBankSelectionReloadButton.setOnClickListener {
            viewModel.refreshBanks()
        }

        binding.ypayBankSelectionButtonBack.setOnClickListener {
            viewModel.onBackPressed()
        }

        // This runs after the adapter and all listeners are set up.
        viewModel.onViewCreated()
    }

    private fun renderError() {
        binding.ypayBankSelectionContainerError.visibility = View.VISIBLE
        binding.ypayBankSelectionContainerBanks.visibility = View.GONE
    }

    /**
     * Loading keeps the banks container visible and fills the list with a single Shimmer item as a
     * placeholder.
     */
    private fun renderLoading() {
        binding.ypayBankSelectionContainerError.visibility = View.GONE
        binding.ypayBankSelectionContainerBanks.visibility = View.VISIBLE
        bankListAdapter.submitList(listOf(BanksByLetterContract.Shimmer))
    }

    /**
     * The whole list is replaced by the state's grouped items.
     */
    private fun renderBanks(state: BankSelectionState) {
        binding.ypayBankSelectionContainerError.visibility = View.GONE
        binding.ypayBankSelectionContainerBanks.visibility = View.VISIBLE
        bankListAdapter.submitList(state.banksByLetterContractList)
    }

    companion object {
        /**
         * Key for a QR URL argument passed to this screen.
         */
        const val QR_URL_ARG_KEY = "qr_url"
    }
}
