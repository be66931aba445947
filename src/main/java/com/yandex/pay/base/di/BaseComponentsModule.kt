/*
 * Tells Dagger which default class to supply wherever the coroutine dispatcher, coroutine scope or
 * store configuration interface is injected. Each method is an abstract @Binds alias, so the
 * module builds nothing itself, and each implementation class must in turn be constructible by
 * Dagger for the graph to resolve.
 */
package com.yandex.pay.base.di

import com.yandex.pay.core.di.scopes.AppScope
import com.yandex.pay.core.mvi.components.DefaultStoreConfig
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.core.utils.coroutines.CoroutineScopes
import com.yandex.pay.core.utils.coroutines.DefaultCoroutineDispatchers
import com.yandex.pay.core.utils.coroutines.DefaultCoroutineScopes
import dagger.Binds
import dagger.Module

/**
 * App-wide coroutine dispatchers, scopes and the MVI store configuration, one instance each.
 */
@Module
internal interface BaseComponentsModule {

    @Binds
    @AppScope
    fun bindCoroutineDispatchers(impl: DefaultCoroutineDispatchers): CoroutineDispatchers

    @Binds
    @AppScope
    fun bindCoroutineScopes(impl: DefaultCoroutineScopes): CoroutineScopes

    @Binds
    @AppScope
    fun bindStoreConfig(impl: DefaultStoreConfig): StoreConfig
}
