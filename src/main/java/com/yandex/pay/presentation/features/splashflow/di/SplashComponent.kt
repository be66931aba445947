/*
 * Dagger subcomponent in fragment scope that hands out the factories for the splash view model and
 * the splash server-error view model; it is built through its nested component factory.
 */
package com.yandex.pay.presentation.features.splashflow.di

import com.yandex.pay.core.di.components.abstrations.IComponentFactory
import com.yandex.pay.core.di.scopes.FragmentScope
import com.yandex.pay.presentation.features.splashflow.servererror.SplashServerErrorViewModel
import com.yandex.pay.presentation.features.splashflow.splash.SplashViewModel
import dagger.Subcomponent

@FragmentScope
@Subcomponent
internal interface SplashComponent {

    val splashViewModelFactory: SplashViewModel.Factory

    /**
     * Despite its name, this property yields a factory, not a view model instance.
     */
    val serverErrorViewModel: SplashServerErrorViewModel.Factory

    @Subcomponent.Factory
    interface Factory : IComponentFactory<SplashComponent>
}
