/*
 * Dagger subcomponent in activity scope that supplies the Chrome tab activity's view model
 * factory; its Factory takes no arguments, so every input comes from the parent graph.
 */
package com.yandex.pay.di.activity

import com.yandex.pay.core.di.scopes.ActivityScope
import com.yandex.pay.internal.strategy.chrome.presentation.ChromeTabActivityViewModel
import dagger.Subcomponent

@ActivityScope
@Subcomponent
internal interface ChromeTabComponent {

    fun chromeTabActivityViewModelFactory(): ChromeTabActivityViewModel.Factory

    @Subcomponent.Factory
    fun interface Factory {

        fun create(): ChromeTabComponent
    }
}
