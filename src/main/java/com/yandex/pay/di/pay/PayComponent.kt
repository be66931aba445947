/*
 * SDK-scoped root Dagger component that only exposes the factory for Chrome tab subcomponents; its
 * factory takes no arguments.
 */
package com.yandex.pay.di.pay

import com.yandex.pay.core.di.components.abstrations.IComponentFactory
import com.yandex.pay.core.di.scopes.SdkScope
import com.yandex.pay.di.activity.ChromeTabComponent

import dagger.Component

@SdkScope
@Component
internal interface PayComponent {

    fun chromeTabComponentFactory(): ChromeTabComponent.Factory

    @Component.Factory
    interface Factory : IComponentFactory<PayComponent>
}
