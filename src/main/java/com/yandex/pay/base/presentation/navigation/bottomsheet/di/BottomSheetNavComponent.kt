/*
 * Fragment-scoped Dagger subcomponent that exposes only the assisted factory for
 * BottomSheetNavViewModel.
 */
package com.yandex.pay.base.presentation.navigation.bottomsheet.di

import com.yandex.pay.base.presentation.navigation.bottomsheet.BottomSheetNavViewModel
import com.yandex.pay.core.di.components.abstrations.IComponentFactory
import com.yandex.pay.core.di.scopes.FragmentScope

import dagger.Subcomponent

@FragmentScope
@Subcomponent
internal interface BottomSheetNavComponent {

    /**
     * Creates this subcomponent through the method declared by IComponentFactory.
     */
    @Subcomponent.Factory
    interface Factory : IComponentFactory<BottomSheetNavComponent>

    val bottomSheetNavViewModelFactory: BottomSheetNavViewModel.Factory
}
