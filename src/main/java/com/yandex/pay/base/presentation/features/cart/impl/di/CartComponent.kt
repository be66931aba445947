/*
 * Dagger subcomponent in FragmentScope. The cart screen gets it through its Factory and reads
 * cartViewModelFactory from it to build CartViewModel.
 */
package com.yandex.pay.base.presentation.features.cart.impl.di

import com.yandex.pay.base.presentation.features.cart.impl.presentation.CartViewModel
import com.yandex.pay.core.di.components.abstrations.IComponentFactory
import com.yandex.pay.core.di.scopes.FragmentScope
import dagger.Subcomponent

@FragmentScope
@Subcomponent
internal interface CartComponent {

    @Subcomponent.Factory
    interface Factory : IComponentFactory<CartComponent>

    val cartViewModelFactory: CartViewModel.Factory
}
