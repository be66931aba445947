/*
 * Defines the auth feature's Dagger graph in AuthFeatureScope. It is built from one
 * InitAuthDependencies instance plus AuthFeatureModule bindings, and it exposes the AuthFeature
 * and the AuthViewModel factory to callers.
 */
package com.yandex.pay.feature.auth.impl.internal.di

import com.yandex.pay.core.di.feature.FeatureComponent
import com.yandex.pay.feature.auth.api.AuthFeature
import com.yandex.pay.feature.auth.impl.api.dependencies.InitAuthDependencies
import com.yandex.pay.feature.auth.impl.internal.presentation.AuthViewModel
import dagger.Component

@[Component(
    dependencies = [InitAuthDependencies::class],
    modules = [AuthFeatureModule::class]
) AuthFeatureScope]
internal interface AuthFeatureComponent : FeatureComponent {

    override val feature: AuthFeature
    val authViewModelFactory: AuthViewModel.Factory

    /**
     * The dependencies passed here are the graph's only outside input.
     */
    @Component.Factory
    interface Factory {
        fun create(
            dependencies: InitAuthDependencies
        ): AuthFeatureComponent
    }
}
