/*
 * A fragment-scoped Dagger subcomponent, built through its factory, that exposes the assisted
 * factory used to create the external link view model with a saved state handle.
 */
package com.yandex.pay.base.presentation.features.externallink.di

import com.yandex.pay.base.presentation.features.externallink.ExternalLinkViewModel
import com.yandex.pay.core.di.components.abstrations.IComponentFactory
import com.yandex.pay.core.di.scopes.FragmentScope
import dagger.Subcomponent

@FragmentScope
@Subcomponent
internal interface ExternalLinkComponent {

    @Subcomponent.Factory
    interface Factory : IComponentFactory<ExternalLinkComponent>

    val viewModelFactory: ExternalLinkViewModel.Factory
}
