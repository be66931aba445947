/*
 * Dagger subcomponent in fragment scope that builds CheckoutWebViewModule's bindings and exposes
 * the checkout web view view-model factory, created through the nested Factory.
 */
package com.yandex.pay.presentation.features.checkoutwebview.di

import com.yandex.pay.core.di.components.abstrations.IComponentFactory
import com.yandex.pay.core.di.scopes.FragmentScope
import com.yandex.pay.presentation.features.checkoutwebview.CheckoutWebViewViewModel
import dagger.Subcomponent

@FragmentScope
@Subcomponent(
    modules = [
        CheckoutWebViewModule::class
    ],
)
internal interface CheckoutWebViewComponent {

    /**
     * This is the component's only exposed binding.
     */
    val checkoutWebViewViewModelFactory: CheckoutWebViewViewModel.Factory

    @Subcomponent.Factory
    interface Factory : IComponentFactory<CheckoutWebViewComponent>
}
