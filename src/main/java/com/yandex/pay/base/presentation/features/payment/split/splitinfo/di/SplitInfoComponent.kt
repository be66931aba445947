/*
 * Dagger subcomponent in fragment scope for the split info screen; it only exposes the assisted
 * factory that builds SplitInfoViewModel and is itself created through its Factory.
 */
package com.yandex.pay.base.presentation.features.payment.split.splitinfo.di

import com.yandex.pay.base.presentation.features.payment.split.splitinfo.presentation.SplitInfoViewModel
import com.yandex.pay.core.di.components.abstrations.IComponentFactory
import com.yandex.pay.core.di.scopes.FragmentScope
import dagger.Subcomponent

@Subcomponent
@FragmentScope
internal interface SplitInfoComponent {

    val splitInfoViewModelFactory: SplitInfoViewModel.Factory

    @Subcomponent.Factory
    interface Factory : IComponentFactory<SplitInfoComponent>
}
