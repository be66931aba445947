/*
 * Declares a fragment-scoped Dagger subcomponent for the continuous card input flow. It exposes
 * assisted factories for three view models: card input, its view model graph, and 3DS
 * confirmation. Callers build it through its nested factory.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.di

import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.cardinput.CardInputContinuousViewModelGraph
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.cardinput.CardInputViewModel
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.confirm3ds.CardContinuousVariant3DSViewModel
import com.yandex.pay.core.di.components.abstrations.IComponentFactory
import com.yandex.pay.core.di.scopes.FragmentScope
import dagger.Subcomponent

/**
 * Scoped bindings are shared within one instance of this subcomponent.
 */
@FragmentScope
@Subcomponent()
internal interface ContinueVariantComponent {

    public val cardInputViewModelFactory: CardInputViewModel.Factory

    public val cardInputViewModelGraphFactory: CardInputContinuousViewModelGraph.Factory

    public val card3DSViewModelFactory: CardContinuousVariant3DSViewModel.Factory

    @Subcomponent.Factory
    public fun interface Factory : IComponentFactory<ContinueVariantComponent>
}
