/*
 * Lazy implementation that keeps a component inside a ViewModelStore by wrapping it in
 * ScopedComponentHolder. The provider runs only when the owner's store has no holder yet, so the
 * component outlives configuration changes for as long as that store lives.
 */
package com.yandex.pay.core.di.components

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.yandex.pay.core.di.viewmodel.ViewModelProviderFactory

private class ScopedComponentDelegate<T : Any?>(
    private val storeOwner: ViewModelStoreOwner,
    private val componentProvider: () -> T
) : Lazy<T> {
    private var cached: T? = null

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            // A null component is never cached, so the store is queried again on every read.
            cached?.let { return it }
            val component = ViewModelProvider(
                storeOwner,
                ViewModelProviderFactory {
                    ScopedComponentHolder(componentProvider.invoke())
                }
            )[ScopedComponentHolder::class.java].component as T
            cached = component
            return component
        }

    /**
     * This reflects only this delegate's cache, not whether the owner's store already holds a
     * component.
     */
    override fun isInitialized() = cached != null
}

public fun <T> ViewModelStoreOwner.scopedComponent(componentProvider: () -> T): Lazy<T> =
    ScopedComponentDelegate(this, componentProvider)

/**
 * Same as [ViewModelStoreOwner.scopedComponent], with the scope owner passed as the first argument.
 */
@JvmName("scopedComponentOf")
public fun <T> scopedComponent(owner: ViewModelStoreOwner, componentProvider: () -> T): Lazy<T> =
    owner.scopedComponent(componentProvider)
