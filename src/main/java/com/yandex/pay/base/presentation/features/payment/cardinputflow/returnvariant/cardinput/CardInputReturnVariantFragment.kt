/*
 * Supplies the card input screen of the card binding return flow, on top of the shared payment
 * card input base fragment. It holds two view models, both built from a ReturnVariantComponent
 * requested against the card_binding_return back stack entry. The screen's own view model serves
 * as every action handler the base fragment asks for. The graph-level view model takes the add
 * card and plus card requests. Both producers call getBackStackEntry, which throws if
 * card_binding_return is not on the back stack, so the fragment must be shown inside that graph.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.cardinput

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.yandex.pay.base.R
import com.yandex.pay.base.core.models.cards.NewCard
import com.yandex.pay.base.di.BaseActivityComponent
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IAvatarActionsHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IBottomBarActionsHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.ICartActionsHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IPlusCardActionsHandler
import com.yandex.pay.base.presentation.features.payment.cardinputflow.common.cardinput.BasePaymentCardInputFragment
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.di.ReturnVariantComponent
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory

internal class CardInputReturnVariantFragment : BasePaymentCardInputFragment() {

    /**
     * Built lazily on first access. The factory kind decides the creation path: empty-args
     * factories get create(), and saved-state factories get create(savedStateHandle). That handle
     * comes from the current back stack entry, so it can be null when no entry is current. Unlike
     * viewModelGraph, the owner here is the fragment itself.
     */
    override val viewModel: CardInputReturnVariantViewModel by viewModels(
        factoryProducer = {
            val component: ReturnVariantComponent by scopedComponent(
                findNavController().getBackStackEntry(R.id.card_binding_return)
            ) {
                (ComponentFinder.find(IActivityComponentHost::class.java, this).component as BaseActivityComponent)
                    .paymentCardBindingReturnVariantComponent()
                    .create()
            }
            val cardInputViewModelFactory = component.cardInputViewModelFactory
            ViewModelSavedStateFactory(
                this,
                arguments,
                findNavController().currentBackStackEntry?.savedStateHandle
            ) { savedStateHandle ->
                when (cardInputViewModelFactory) {
                    is IViewModelFactory.IEmptyArgsViewModelFactory<*> ->
                        cardInputViewModelFactory.create()
                    is IViewModelFactory.ISavedStateHandleViewModelFactory<*> ->
                        cardInputViewModelFactory.create(savedStateHandle)
                }
            }
        },
    )

    // Scoped to the card binding return navigation graph, so it is shared across its destinations
    private val viewModelGraph: CardInputReturnVariantViewModelGraph by viewModels(
        factoryProducer = {
            val component: ReturnVariantComponent by scopedComponent(
                findNavController().getBackStackEntry(R.id.card_binding_return)
            ) {
                (ComponentFinder.find(IActivityComponentHost::class.java, this).component as BaseActivityComponent)
                    .paymentCardBindingReturnVariantComponent()
                    .create()
            }
            val cardInputReturnVariantViewModelGraph = component.cardInputReturnVariantViewModelGraph

            ViewModelSavedStateFactory(
                findNavController().getBackStackEntry(R.id.card_binding_return),
                arguments,
                findNavController().currentBackStackEntry?.savedStateHandle
            ) { savedStateHandle ->
                when (cardInputReturnVariantViewModelGraph) {
                    is IViewModelFactory.IEmptyArgsViewModelFactory<*> ->
                        cardInputReturnVariantViewModelGraph.create()
                    is IViewModelFactory.ISavedStateHandleViewModelFactory<*> ->
                        cardInputReturnVariantViewModelGraph.create(savedStateHandle)
                }
            }
        },
        ownerProducer = { findNavController().getBackStackEntry(R.id.card_binding_return) }
    )

    /**
     * The same view model instance answers all four handler getters, so avatar, bottom bar, cart
     * and plus card actions all land in one place.
     */
    override val avatarActionsHandler: IAvatarActionsHandler
        get() = viewModel

    override val bottomBarActionsHandler: IBottomBarActionsHandler
        get() = viewModel

    override val cartActionsHandler: ICartActionsHandler
        get() = viewModel

    override val plusCardActionsHandler: IPlusCardActionsHandler
        get() = viewModel

    /**
     * The new card goes to the graph-level view model, not the screen view model, so any state it
     * produces outlives this fragment within the card_binding_return graph.
     */
    override fun startAddCard(newCard: NewCard) = viewModelGraph.startAddCard(newCard)

    override fun startAddPlusCard() {
        // No card data is passed; starting a plus card here only makes the graph view model begin
        // observing plus card state.
        viewModelGraph.observePlusCardState()
    }
}
