/*
 * A Dagger subcomponent, scoped per fragment scope, that hands out assisted-injection factories
 * for the view models of the card-return flow: card input, its view model graph, loading, 3DS
 * confirmation and backend feedback. Callers get an instance from the activity component through
 * its Factory and then read the property they need to build a view model.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.di

import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.backendfeedback.ReturnVariantFeedBackViewModel
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.cardinput.CardInputReturnVariantViewModel
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.cardinput.CardInputReturnVariantViewModelGraph
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.confirm3ds.CardReturnVariant3DSViewModel
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.loading.ReturnVariantLoadingViewModel
import com.yandex.pay.core.di.components.abstrations.IComponentFactory
import com.yandex.pay.core.di.scopes.FragmentScope

import dagger.Subcomponent

/**
 * Bindings marked FragmentScope are shared within one instance of this component, and the loading
 * fragment keeps that instance on the card_binding_return back stack entry.
 */
@FragmentScope
@Subcomponent
internal interface ReturnVariantComponent {

    val cardInputViewModelFactory: CardInputReturnVariantViewModel.Factory

    val loadingViewModel: ReturnVariantLoadingViewModel.Factory

    val cardInputReturnVariantViewModelGraph: CardInputReturnVariantViewModelGraph.Factory

    val addCard3DSViewModelFactory: CardReturnVariant3DSViewModel.Factory

    val addCardBackendFeedBackViewModel: ReturnVariantFeedBackViewModel.Factory

    /**
     * The loading fragment calls create() on this factory with no arguments.
     */
    @Subcomponent.Factory
    interface Factory : IComponentFactory<ReturnVariantComponent>
}
