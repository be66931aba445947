/*
 * Builds the AuthFeature lazily, sharing one component through the store's weak map so other
 * holders reuse it while it stays reachable. create returns the feature of the component cached in
 * this factory. On the first call it fetches dependencies, looks up the weak store under the
 * AuthFeature class, and builds a new component only when that entry is missing or already
 * cleared.
 */
package com.yandex.pay.feature.auth.impl.api

import javax.inject.Provider as PresenterProvider
import com.yandex.pay.core.di.feature.FeatureFactory
import com.yandex.pay.feature.auth.api.AuthFeature
import com.yandex.pay.feature.auth.impl.api.dependencies.InitAuthDependencies
import com.yandex.pay.feature.auth.impl.internal.di.AuthFeatureComponent
import com.yandex.pay.feature.auth.impl.internal.di.AuthFeatureComponentFactory
import java.lang.ref.WeakReference

internal class AuthFeatureFactory(
    private val dependenciesProvider: PresenterProvider<InitAuthDependencies>,
) : FeatureFactory {

    /**
     * Strong reference that keeps the component reachable after the first create, since the weak
     * store entry alone would let it be collected.
     */
    private var authFeatureComponent: AuthFeatureComponent? = null

    override fun create(): AuthFeature {
        return authFeatureComponent?.feature ?: createAuthFeature()
    }

    private fun createAuthFeature(): AuthFeature {
        val dependencies = dependenciesProvider.get()
        val store = dependencies.featuresComponentsStore
        val factory = AuthFeatureComponentFactory
        // Reuse a still-alive component from the weak store, otherwise create and cache a new one
        val component = (store.weakStore[AuthFeature::class.java]?.get() as? AuthFeatureComponent)
            ?: factory.create(dependencies).also {
                store.weakStore[AuthFeature::class.java] = WeakReference(it)
            }
        val featureComponent = component as AuthFeatureComponent
        authFeatureComponent = featureComponent
        return featureComponent.feature
    }
}
