/*
 * Supplies the auth feature to the activity graph, using the activity component as its init
 * dependencies and building one AuthFeature per activity from the registered factory.
 */
package com.yandex.pay.di.features.auth

import com.yandex.pay.core.di.feature.FeaturesFactoriesHolder
import com.yandex.pay.core.di.scopes.ActivityScope
import com.yandex.pay.di.activity.YPayActivityComponent
import com.yandex.pay.feature.auth.api.AuthFeature
import com.yandex.pay.feature.auth.impl.api.AuthFeatureModule
import com.yandex.pay.feature.auth.impl.api.dependencies.InitAuthDependencies

import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(includes = [AuthFeatureModule::class])
internal interface AuthFeatureHostModule {

    @Binds
    fun bindAuthFeatureDependencies(component: YPayActivityComponent): InitAuthDependencies

    companion object {

        @Provides
        @ActivityScope
        fun provideAuthFeature(featuresFactoriesHolder: FeaturesFactoriesHolder): AuthFeature {
            // If no factory is registered for AuthFeature, the safe call yields null and the
            // non-null cast throws.
            return featuresFactoriesHolder.features[AuthFeature::class.java]?.create() as AuthFeature
        }
    }
}
