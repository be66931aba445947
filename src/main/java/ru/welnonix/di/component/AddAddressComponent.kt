/*
 * Dagger subcomponent built from AddAddressModule that injects the delivery address edit presenter
 * and DaDataFakeInterceptor. When one component instance injects both, they share its
 * @AddAddressScope objects.
 */
package ru.welnonix.di.component

import dagger.Subcomponent
import ru.welnonix.di.annotation.AddAddressScope
import ru.welnonix.di.module.AddAddressModule
import ru.welnonix.model.api.api_impl.interceptor.DaDataFakeInterceptor
import ru.welnonix.presentation.delivery.NewDeliveryAddressAddEditPresenter

@AddAddressScope
@Subcomponent(modules = [AddAddressModule::class])
interface AddAddressComponent {
    fun inject(newDeliveryAddressAddEditPresenter: NewDeliveryAddressAddEditPresenter)
    fun inject(daDataFakeInterceptor: DaDataFakeInterceptor)
}
