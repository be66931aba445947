/*
 * Implements the shared FeatureComponentFactory contract for auth by passing the given
 * dependencies to Dagger's factory for AuthFeatureComponent.
 */
package com.yandex.pay.feature.auth.impl.internal.di

import com.yandex.pay.core.di.feature.FeatureComponentFactory
import com.yandex.pay.feature.auth.api.AuthFeature
import com.yandex.pay.feature.auth.impl.api.dependencies.InitAuthDependencies

internal object AuthFeatureComponentFactory : FeatureComponentFactory<
        AuthFeature,
        AuthFeatureComponent,
        InitAuthDependencies
        > {

    override fun create(dependencies: InitAuthDependencies): AuthFeatureComponent {
        // Each call builds a fresh component, so every AuthFeatureScope object is unique to that
        // component and not shared with earlier ones.
        return DaggerAuthFeatureComponent.factory()
            .create(dependencies = dependencies)
    }
}
