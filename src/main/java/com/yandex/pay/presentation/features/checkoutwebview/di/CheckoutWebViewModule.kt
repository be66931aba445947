/*
 * Supplies the checkout Authority to the fragment-scoped graph, picking one of three host names
 * from the current Environment.
 */
package com.yandex.pay.presentation.features.checkoutwebview.di

import com.yandex.pay.checkout.models.Authority
import com.yandex.pay.core.di.scopes.FragmentScope
import com.yandex.pay.core.network.models.environment.Environment
import dagger.Module
import dagger.Provides

@Module
internal object CheckoutWebViewModule {

    private const val PROD_AUTHORITY = "pay.example"
    private const val SANDBOX_AUTHORITY = "sandbox.pay.example"
    private const val DEV_AUTHORITY = "test.pay.example"

    @Provides
    @FragmentScope
    @JvmName("provideAuthority\$bolt_prodRelease")
    internal fun provideAuthority(environment: Environment): Authority = Authority(
        when (environment) {
            Environment.DEV -> DEV_AUTHORITY
            Environment.SANDBOX -> SANDBOX_AUTHORITY
            Environment.PROD -> PROD_AUTHORITY
        }
    )
}
