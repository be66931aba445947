/*
 * Dagger subcomponent with fragment scope that supplies the error screen's view model factory,
 * built through its nested Factory, which implements IComponentFactory.
 */
package com.yandex.pay.base.presentation.features.error.split.di

import com.yandex.pay.base.presentation.features.error.split.ErrorViewModel
import com.yandex.pay.core.di.components.abstrations.IComponentFactory
import com.yandex.pay.core.di.scopes.FragmentScope
import dagger.Subcomponent

@FragmentScope
@Subcomponent
internal interface ErrorComponent {

    val errorViewModelFactory: ErrorViewModel.Factory

    @Subcomponent.Factory
    interface Factory : IComponentFactory<ErrorComponent>
}
