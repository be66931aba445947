/*
 * A fragment-scoped Dagger subcomponent that exposes the assisted factory for the onboarding view
 * model; callers supply the SavedStateHandle, and this graph provides every other constructor
 * dependency.
 */
package com.yandex.pay.presentation.features.onboarding.di

import com.yandex.pay.core.di.components.abstrations.IComponentFactory
import com.yandex.pay.core.di.scopes.FragmentScope
import com.yandex.pay.presentation.features.onboarding.LoginOnBoardingViewModel

import dagger.Subcomponent

@FragmentScope
@Subcomponent
internal interface LoginOnBoardingComponent {

    val loginOnBoardingViewModelFactory: LoginOnBoardingViewModel.Factory

    @Subcomponent.Factory
    interface Factory : IComponentFactory<LoginOnBoardingComponent>
}
