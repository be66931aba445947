/*
 * Dagger subcomponent in fragment scope that exposes the UserSettingsViewModel factory to whoever
 * builds it.
 */
package com.yandex.pay.base.presentation.features.usersettings.di

import com.yandex.pay.base.presentation.features.usersettings.UserSettingsViewModel
import com.yandex.pay.core.di.components.abstrations.IComponentFactory
import com.yandex.pay.core.di.scopes.FragmentScope
import dagger.Subcomponent

@FragmentScope
@Subcomponent
internal interface UserSettingsComponent {

    val userSettingsViewModel: UserSettingsViewModel.Factory

    /**
     * Dagger generates this factory, and each component it creates holds its own FragmentScope
     * bindings.
     */
    @Subcomponent.Factory
    interface Factory : IComponentFactory<UserSettingsComponent>
}
