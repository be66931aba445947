/*
 * Dagger subcomponent in FragmentScope. The cashback screen reads cashbackViewModelFactory from it
 * to create CashbackViewModel with a SavedStateHandle.
 */
package com.yandex.pay.base.presentation.features.cashbackinfo.di

import com.yandex.pay.base.presentation.features.cashbackinfo.CashbackViewModel
import com.yandex.pay.core.di.components.abstrations.IComponentFactory
import com.yandex.pay.core.di.scopes.FragmentScope
import dagger.Subcomponent

@FragmentScope
@Subcomponent
internal interface CashbackComponent {

    @Subcomponent.Factory
    interface Factory : IComponentFactory<CashbackComponent>

    val cashbackViewModelFactory: CashbackViewModel.Factory
}
