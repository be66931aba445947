/*
 * Shows the list of billing contacts and lets the user finish the selection. The view model is
 * built from a component taken from the activity's component host. The render method turns each UI
 * state into adapter items and a main button state. The enter transition waits until real contacts
 * are in the adapter, or at most SHIMMER_DELAY milliseconds. Both the main button and the back
 * button report completion to the view model.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.viewModels
import com.yandex.pay.base.R
import com.yandex.pay.base.databinding.YpayFragmentBillingContactListBinding
import com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist.adapter.BillingContactAdapter
import com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist.adapter.BillingContactAdapterContract.AddContactLoaderItem
import com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist.adapter.BillingContactAdapterContract.AddItem
import com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist.adapter.BillingContactAdapterContract.HeaderItem
import com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist.adapter.BillingContactAdapterContract.LoaderItem
import com.yandex.pay.base.di.BaseActivityComponent
import com.yandex.pay.base.utils.setAccessibilityNodeClass
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.core.mvi.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.yandex.pay.core.widgets.buttons.MainButtonStateView
import com.yandex.pay.core.widgets.recycler.disableUpdatesAnimation
import androidx.navigation.fragment.findNavController
import java.util.concurrent.TimeUnit

@Suppress("TooManyFunctions")
internal class BillingContactListFragment :
    BaseFragment<BillingContactUiState, BillingContactSideEffect>(R.layout.ypay_fragment_billing_contact_list) {

    /**
     * The component and factory are resolved lazily inside the factory producer. The view model
     * gets the saved state handle of the current navigation back-stack entry when there is one,
     * and the fragment arguments as defaults.
     */
    override val viewModel: BillingContactListViewModel by viewModels(
        factoryProducer = {
            val component by scopedComponent {
                (ComponentFinder.find(IActivityComponentHost::class.java, this).component as BaseActivityComponent)
                    .billingContactListComponentFactory()
                    .create()
            }
            val factory: IViewModelFactory<BillingContactListViewModel> = component.billingContactListViewModelFactory

            ViewModelSavedStateFactory(
                owner = this,
                defaultArgs = arguments,
                entryHandle = findNavController().currentBackStackEntry?.savedStateHandle
            ) { savedStateHandle ->
                when (factory) {
                    is IViewModelFactory.IEmptyArgsViewModelFactory<BillingContactListViewModel> -> {
                        // An empty-args factory ignores the saved state handle entirely.
                        factory.create()
                    }
                    is IViewModelFactory.ISavedStateHandleViewModelFactory<BillingContactListViewModel> -> {
                        factory.create(savedStateHandle)
                    }
                }
            }
        }
    )

    private val binding: YpayFragmentBillingContactListBinding by viewBinding(YpayFragmentBillingContactListBinding::bind)

    private val contentAdapter: BillingContactAdapter = BillingContactAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The transition starts either when render receives Content, through the adapter callback,
        // or when 500 ms have passed, whichever comes first.
        postponeEnterTransition(SHIMMER_DELAY, TimeUnit.MILLISECONDS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            ypayContactList.adapter = contentAdapter
            ypayContactList.disableUpdatesAnimation()
            // Starts enabled; render then switches it on or off for each state it receives.
            ypayMainButton.updateState(MainButtonStateView.State.ENABLED)
            ypayMainButton.setOnClickListener {
                viewModel.onSelectionComplete()
            }
            ypayMainButton.setAccessibilityNodeClass(Button::class.java)
            // Back does the same as the main button, so leaving through it also completes the
            // selection.
            ypayBackButton.setOnClickListener {
                viewModel.onSelectionComplete()
            }
            ypayBackButton.setAccessibilityNodeClass(Button::class.java)
        }
    }

    override fun render(state: BillingContactUiState) {
        super.render(state)
        when (state) {
            is BillingContactUiState.Idle -> {
                // Idle only disables the button and leaves whatever items the adapter already
                // holds.
                binding.ypayMainButton.updateState(MainButtonStateView.State.DISABLED)
            }
            is BillingContactUiState.Content -> {
                // Real content has no header row: the contacts are followed by a single add row
                // whose click calls onAddNewContact.
                val items = buildList {
                    addAll(state.billingContacts)
                    add(AddItem(viewModel::onAddNewContact))
                }
                // The callback passed here starts the postponed transition once the items are set.
                // If content arrives after 200 ms, the screen appears then instead of waiting the
                // full 500 ms.
                contentAdapter.setItems(
                    items,
                    { startPostponedEnterTransition() }
                )
                binding.ypayMainButton.updateState(MainButtonStateView.State.ENABLED)
            }
            is BillingContactUiState.ShimmerContent -> {
                // Placeholder layout is a header, itemsCount loader rows, then an add-contact
                // loader. For example, itemsCount 3 gives 5 items, and 0 gives just the header and
                // the add-contact loader.
                val items = buildList {
                    add(HeaderItem)
                    repeat(state.itemsCount) {
                        add(LoaderItem)
                    }
                    add(AddContactLoaderItem)
                }
                // No callback here, so the shimmer alone never ends the postponed transition
                // early.
                contentAdapter.setItems(
                    items
                )
                binding.ypayMainButton.updateState(MainButtonStateView.State.DISABLED)
            }
            else -> Unit
        }
    }

    companion object {
        /**
         * Upper bound in milliseconds that the enter transition waits for content.
         */
        private const val SHIMMER_DELAY = 500L
    }
}
