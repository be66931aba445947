/*
 * Dagger subcomponent for the card binding flow. It exposes the assisted factories for the add
 * card, 3DS confirmation, loading and backend feedback view models, plus a factory for the add
 * card view model graph. Screens build their view models from these factories instead of injecting
 * them directly.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.di

import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.AddCardViewModel
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.AddCardViewModelGraph
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.backendfeedback.impl.BottomSheetBackendFeedBackViewModel
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.confirm3ds.AddCardConfirm3DSViewModel
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.loading.AddCardLoadingViewModel
import com.yandex.pay.core.di.components.abstrations.IComponentFactory
import com.yandex.pay.core.di.scopes.FragmentScope
import dagger.Subcomponent

/**
 * Bindings scoped with FragmentScope get one instance per component instance. The loading fragment
 * keeps that instance on the add_card_graph back stack entry, so screens in that graph can share
 * it.
 */
@Subcomponent
@FragmentScope
internal interface CardBindingComponent {

    val addCardViewModelFactory: AddCardViewModel.Factory

    val addCardViewModelGraph: AddCardViewModelGraph.Factory

    val addCard3DSViewModelFactory: AddCardConfirm3DSViewModel.Factory

    val addCardLoadingViewModel: AddCardLoadingViewModel.Factory

    val backendFeedBackViewModel: BottomSheetBackendFeedBackViewModel.Factory

    /**
     * This factory is what the activity component hands out through cardBindingComponentFactory(),
     * and create() takes no arguments.
     */
    @Subcomponent.Factory
    interface Factory : IComponentFactory<CardBindingComponent>
}
