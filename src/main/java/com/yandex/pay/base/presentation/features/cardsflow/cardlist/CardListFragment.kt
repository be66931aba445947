/*
 * Shows the user's cards in a list and passes card taps, add-card taps, back presses and the
 * confirm button to the view model. The view model is built lazily on first access, from a
 * component found through the activity's component host. Its factory either ignores or receives
 * the saved state handle of the current back stack entry. initViews wires the widgets once the
 * view exists, and render rebuilds the whole list from each new state, with a header always first.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardlist

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.yandex.pay.base.R
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.databinding.YpayFragmentCardListBinding
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.adapter.CardListRecyclerAdapter
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.di.CardListComponent
import com.yandex.pay.base.di.BaseActivityComponent
import com.yandex.pay.base.utils.setAccessibilityNodeClass
import com.yandex.pay.core.strings.R as StringResources
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.core.mvi.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.yandex.pay.core.widgets.buttons.MainButtonStateView

internal class CardListFragment : BaseFragment<CardListUiState, CardListSideEffect>(
    contentLayoutId = R.layout.ypay_fragment_card_list
) {

    private val binding by viewBinding(YpayFragmentCardListBinding::bind)

    // The view model factory comes from the fragment-scoped card list component
    override val viewModel: CardListViewModel by viewModels {
        // The component is created lazily through scopedComponent, and the host's component must
        // be a BaseActivityComponent for the cast to succeed.
        val component: CardListComponent by scopedComponent {
            (ComponentFinder.find(IActivityComponentHost::class.java, this).component as BaseActivityComponent)
                .cardListComponentFactory()
                .create()
        }
        val viewModelFactory: IViewModelFactory<CardListViewModel> = component.cardListViewModelFactory
        ViewModelSavedStateFactory(
            this,
            arguments,
            findNavController().currentBackStackEntry?.savedStateHandle,
        ) { savedStateHandle ->
            when (viewModelFactory) {
                is IViewModelFactory.IEmptyArgsViewModelFactory -> viewModelFactory.create()
                is IViewModelFactory.ISavedStateHandleViewModelFactory -> viewModelFactory.create(savedStateHandle)
            }
        }
    }

    /**
     * The first lambda handles card taps and the second handles the add-card entry, and both only
     * forward to the view model.
     */
    private val cardListAdapter = CardListRecyclerAdapter(
        { onCardClick(it) },
        { onAddCardClicked() },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    private fun initViews() {
        // This is set here, not at construction, because the binding is usable only after the view
        // has been created.
        binding.ypayCardsList.adapter = cardListAdapter

        binding.ypayBackButton.setOnClickListener { viewModel.onBackPressed() }
        binding.ypayBackButton.setAccessibilityNodeClass(Button::class.java)

        // The button is set once as enabled with a fixed title, and a tap calls
        // approveCardSelection.
        binding.ypayBottomBar.updateButton(
            MainButtonStateView.State.ENABLED,
            getString(StringResources.string.ypay_card_selection_button_title),
            viewModel::approveCardSelection,
        )
    }

    private fun onAddCardClicked() {
        viewModel.addCardClicked()
    }

    private fun onCardClick(item: UserCard) {
        viewModel.selectCard(item)
    }

    override fun render(state: CardListUiState) {
        // For example, a state with two cards submits three items: Header, then the two cards.
        cardListAdapter.submitList(
            listOf(CardListRecyclerAdapter.Item.Header) + state.cards
        )
    }
}
