/*
 * Root Dagger graph for the SDK. It is built from the application context and holds SdkScope
 * objects such as the payment session facade. It also hands out the factory for per-session
 * subcomponents.
 */
package com.yandex.pay.di.sdk

import android.content.Context
import com.yandex.pay.core.di.context.ApplicationContext
import com.yandex.pay.core.di.scopes.SdkScope
import com.yandex.pay.data.session.PaymentSessionFacade
import com.yandex.pay.di.modules.SdkModule
import com.yandex.pay.di.session.SessionComponent
import dagger.BindsInstance
import dagger.Component

@SdkScope
@Component(
    modules = [
        SdkModule::class,
    ]
)
internal interface SdkComponent {

    /**
     * Every SessionComponent built from this factory can also inject this graph's bindings.
     */
    fun sessionComponentFactory(): SessionComponent.Factory

    val paymentSessionFacade: PaymentSessionFacade

    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance @ApplicationContext context: Context
        ): SdkComponent
    }
}
