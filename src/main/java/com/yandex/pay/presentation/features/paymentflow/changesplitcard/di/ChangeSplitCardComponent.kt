/*
 * Fragment-scoped Dagger subcomponent that exposes three view model factories for the split-card
 * change screens. Callers build it through its Factory, which follows the shared IComponentFactory
 * contract, then read the factory properties.
 */
package com.yandex.pay.presentation.features.paymentflow.changesplitcard.di

import com.yandex.pay.core.di.components.abstrations.IComponentFactory
import com.yandex.pay.core.di.scopes.FragmentScope
import com.yandex.pay.presentation.features.paymentflow.changesplitcard.ChangeSplitCardViewModel
import com.yandex.pay.presentation.features.paymentflow.changesplitcard.ChangeSplitCardViewModelGraph
import com.yandex.pay.presentation.features.paymentflow.changesplitcard.bindcard3ds.BindCard3dsViewModel
import dagger.Subcomponent

@FragmentScope
@Subcomponent
internal interface ChangeSplitCardComponent {
    val changeSplitCardViewModelFactory: ChangeSplitCardViewModel.Factory
    val changeSplitCardViewModelGraphFactory: ChangeSplitCardViewModelGraph.Factory
    val bindCard3dsViewModelFactory: BindCard3dsViewModel.Factory

    @Subcomponent.Factory
    interface Factory : IComponentFactory<ChangeSplitCardComponent>
}
