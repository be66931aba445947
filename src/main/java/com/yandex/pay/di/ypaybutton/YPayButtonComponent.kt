/*
 * Button-scoped subcomponent built once per factory call with a coroutine scope bound. It exposes
 * the store host that PayButtonModule binds.
 */
package com.yandex.pay.di.ypaybutton

import com.yandex.pay.button.PayButtonStoreHost
import com.yandex.pay.core.di.scopes.ButtonScope
import dagger.BindsInstance
import dagger.Subcomponent
import kotlinx.coroutines.CoroutineScope

@ButtonScope
@Subcomponent(
    modules = [
        PayButtonModule::class,
    ]
)
internal interface YPayButtonComponent {

    val buttonStoreHost: PayButtonStoreHost

    @Subcomponent.Factory
    interface Factory {
        /**
         * Any CoroutineScope injected inside this graph is the instance passed here.
         */
        fun create(@BindsInstance buttonCoroutineScope: CoroutineScope): YPayButtonComponent
    }
}
