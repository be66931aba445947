/*
 * Lets code that asks for the abstract YPayActivityComponent receive the
 * ExternalYPayActivityComponent instance.
 */
package com.yandex.pay.di.activity

import dagger.Binds
import dagger.Module

@Module
internal interface ExternalActivityScopeModule {

    @Binds
    fun bindYPayActivityComponent(externalImpl: ExternalYPayActivityComponent): YPayActivityComponent
}
