/*
 * Shows a cashback information screen as a list: a header row, one row per cashback entry, then a
 * loyalty conditions row, with a back button and a main button that both close the screen. The
 * view model is created lazily with this fragment as its store owner, and its factory comes from a
 * cashback component built from the activity's component. BaseFragment passes each state to
 * render, which rebuilds the list for CONTENT and clears it for LOADING. Buttons and the adapter
 * are wired in onViewCreated.
 */
package com.yandex.pay.base.presentation.features.cashbackinfo

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import com.yandex.pay.base.R as BaseResourceIds
import com.yandex.pay.base.databinding.YpayFragmentCashbackInfoBinding
import com.yandex.pay.base.presentation.features.cashbackinfo.presentation.CashbackContentState
import com.yandex.pay.base.presentation.features.cashbackinfo.presentation.CashbackListContentSideEffect
import com.yandex.pay.base.presentation.features.cashbackinfo.presentation.CashbackListContentState
import com.yandex.pay.base.presentation.features.cashbackinfo.presentation.adapter.CashbackItemAdapter
import com.yandex.pay.base.presentation.features.cashbackinfo.presentation.adapter.CashbackItemAdapterContract
import com.yandex.pay.base.di.BaseActivityComponent
import com.yandex.pay.base.presentation.features.cashbackinfo.di.CashbackComponent
import com.yandex.pay.base.utils.setAccessibilityNodeClass
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.core.mvi.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.yandex.pay.core.widgets.buttons.MainButtonStateView
import kotlin.LazyThreadSafetyMode

internal class CashbackFragment :
    BaseFragment<CashbackListContentState, CashbackListContentSideEffect>(
        contentLayoutId = BaseResourceIds.layout.ypay_fragment_cashback_info
    ) {

    /**
     * Binds lazily to the view from the base layout, so it is only usable while the fragment's
     * view exists.
     */
    private val binding: YpayFragmentCashbackInfoBinding by viewBinding(
        YpayFragmentCashbackInfoBinding::bind
    )

    // The view model is scoped to this fragment and built by the cashback component's factory.
    override val viewModel: CashbackViewModel by lazy<ViewModelStoreOwner>(LazyThreadSafetyMode.NONE) {
        // The owner is the fragment itself; its store holds the model, and its default creation
        // extras are used when it offers them, otherwise empty extras. The factory producer builds
        // the scoped cashback component and wraps its factory in a saved-state factory fed with
        // arguments and the current back stack entry's handle. An empty-args factory ignores that
        // handle, while a saved-state factory receives it.
        this
    }.let { owner ->
        createViewModelLazy(
            viewModelClass = CashbackViewModel::class,
            storeProducer = { owner.value.viewModelStore },
            extrasProducer = {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            },
            factoryProducer = {
                val component: CashbackComponent by scopedComponent {
                    (ComponentFinder.find(IActivityComponentHost::class.java, this)
                        .component as BaseActivityComponent)
                        .cashbackComponentFactory()
                        .create()
                }
                val viewModelFactory: IViewModelFactory<CashbackViewModel> =
                    component.cashbackViewModelFactory
                ViewModelSavedStateFactory(
                    this,
                    arguments,
                    findNavController().currentBackStackEntry?.savedStateHandle
                ) { savedStateHandle ->
                    when (viewModelFactory) {
                        is IViewModelFactory.IEmptyArgsViewModelFactory -> viewModelFactory.create()
                        is IViewModelFactory.ISavedStateHandleViewModelFactory ->
                            viewModelFactory.create(savedStateHandle)
                    }
                }
            }
        )
    }

    /**
     * A single adapter per fragment, attached to the recycler in initViews and refilled on each
     * render.
     */
    private val adapter: CashbackItemAdapter by lazy { CashbackItemAdapter() }

    /**
     * The header always comes first and the conditions row last. Two entries give four items:
     * header, two cashback rows, conditions. An empty list still gives header and conditions.
     */
    private fun buildContent(
        listCashbackContentState: List<CashbackContentState>
    ): List<CashbackItemAdapterContract> {
        return buildList {
            add(CashbackItemAdapterContract.HeaderItem)
            listCashbackContentState.forEach { cashbackContentState ->
                add(
                    CashbackItemAdapterContract.CashbackItemState(cashbackContentState)
                )
            }
            add(
                CashbackItemAdapterContract.LoyaltyConditionsItemState {
                    // The lambda reaches the view model only when the row is clicked, not while
                    // the list is built.
                    viewModel.openCashbackLoyaltyConditions()
                }
            )
        }
    }

    private fun initViews() {
        with(binding) {
            ypayCashbackRecyclerView.adapter = adapter
            ypayCashbackBackButton.apply {
                // Back and the main button both call close, so either one dismisses the screen the
                // same way.
                setOnClickListener { viewModel.close() }
                // Accessibility services announce this view as a button.
                setAccessibilityNodeClass(Button::class.java)
            }
            ypayCashbackMainButton.apply {
                // The main button is set enabled once here and is never changed by render.
                updateState(MainButtonStateView.State.ENABLED)
                setOnClickListener { viewModel.close() }
                setAccessibilityNodeClass(Button::class.java)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun render(state: CashbackListContentState) {
        // The base render runs first, before the list is updated.
        super.render(state)

        when (state.stateView) {
            CashbackListContentState.StateView.CONTENT -> {
                // Every CONTENT state rebuilds and submits the full list from the latest entries.
                adapter.submitItems(buildContent(state.listCashbackContentState))
            }
            // While loading, the list is emptied, so even the header and conditions row disappear.
            // Any other state view leaves the current items in place.
            CashbackListContentState.StateView.LOADING -> adapter.submitItems(emptyList())
            else -> Unit
        }
    }
}
