/*
 * Provides the card-input screen of the continuous card-binding flow with its view models and
 * sends the screen's actions into them. Both view models come from a ContinueVariantComponent
 * scoped to the card_binding_continuous_graph back stack entry. The screen's own view model also
 * serves as every action handler. A graph-wide view model receives new cards. Each is built lazily
 * on first access through ViewModelSavedStateFactory, which calls the component's factory
 * according to its kind.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.cardinput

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
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.di.ContinueVariantComponent
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory

internal class CardInputFragment : BasePaymentCardInputFragment() {

    /**
     * Created on first access. The graph entry must then be on the back stack, or
     * getBackStackEntry throws IllegalArgumentException.
     */
    override val viewModel: CardInputViewModel by viewModels {
        // The component is scoped to the card binding navigation graph entry
        val component: ContinueVariantComponent by findNavController()
            .getBackStackEntry(R.id.card_binding_continuous_graph)
            .scopedComponent {
                (ComponentFinder.find(IActivityComponentHost::class.java, this@CardInputFragment).component as BaseActivityComponent)
                    .paymentCardBindingContinueVariantComponent()
                    .create()
            }
        // The component is resolved inside the lazy producer, so the same graph-scoped instance
        // serves both view model producers below.
        val factory = component.cardInputViewModelFactory
        ViewModelSavedStateFactory(
            this,
            arguments,
            findNavController().currentBackStackEntry?.savedStateHandle
        ) {
            // The when covers both factory kinds. Empty-args factories ignore the lambda's
            // argument, and saved-state factories receive it.
            when (factory) {
                is IViewModelFactory.IEmptyArgsViewModelFactory<*> -> factory.create()
                is IViewModelFactory.ISavedStateHandleViewModelFactory<*> -> factory.create(it)
            }
        }
    }

    // Shared across the card binding graph, so it is stored in the graph's back stack entry
    private val viewModelGraph: CardInputContinuousViewModelGraph by viewModels(
        ownerProducer = { findNavController().getBackStackEntry(R.id.card_binding_continuous_graph) }
    ) {
        // Repeats the lookup above and relies on scopedComponent to hand back the instance already
        // stored on the graph entry.
        val component: ContinueVariantComponent by findNavController()
            .getBackStackEntry(R.id.card_binding_continuous_graph)
            .scopedComponent {
                (ComponentFinder.find(IActivityComponentHost::class.java, this@CardInputFragment).component as BaseActivityComponent)
                    .paymentCardBindingContinueVariantComponent()
                    .create()
            }
        val factory = component.cardInputViewModelGraphFactory
        // The owner here is the graph entry, not the fragment. The defaults still come from
        // whichever entry is current when this first runs.
        ViewModelSavedStateFactory(
            findNavController().getBackStackEntry(R.id.card_binding_continuous_graph),
            arguments,
            findNavController().currentBackStackEntry?.savedStateHandle
        ) {
            when (factory) {
                is IViewModelFactory.IEmptyArgsViewModelFactory<*> -> factory.create()
                is IViewModelFactory.ISavedStateHandleViewModelFactory<*> -> factory.create(it)
            }
        }
    }

    /**
     * All four handlers return the same viewModel, so any handler call reaches this screen's view
     * model and may be what creates it.
     */
    override val avatarActionsHandler: IAvatarActionsHandler
        get() = viewModel

    override val bottomBarActionsHandler: IBottomBarActionsHandler
        get() = viewModel

    override val cartActionsHandler: ICartActionsHandler
        get() = viewModel

    override val plusCardActionsHandler: IPlusCardActionsHandler
        get() = viewModel

    override fun startAddCard(newCard: NewCard) {
        // Adding a card goes to the graph-wide view model, whose lifetime follows the graph entry
        // rather than this fragment.
        viewModelGraph.addCard(newCard)
    }

    /**
     * Left empty, so starting a Plus card does nothing on this screen.
     */
    override fun startAddPlusCard() {
    }
}
