/*
 * Registers the auth feature with Dagger: its factory goes into the feature-factory map under the
 * AuthFeature key, and its navigation provider goes into the set of navigation providers.
 */
package com.yandex.pay.feature.auth.impl.api

import javax.inject.Provider as PresenterProvider
import com.yandex.pay.core.di.feature.FeatureFactory
import com.yandex.pay.core.di.feature.FeatureFactoryMapKey
import com.yandex.pay.core.di.feature.FeatureNavigationProvider
import com.yandex.pay.feature.auth.api.AuthFeature
import com.yandex.pay.feature.auth.impl.api.dependencies.InitAuthDependencies
import com.yandex.pay.feature.auth.impl.internal.di.AuthFeatureNavigationProvider
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.IntoSet

@Module
internal class AuthFeatureModule {

    /**
     * Takes a Provider instead of the dependencies themselves, so they are fetched only when the
     * factory actually builds the component.
     */
    @Provides
    @IntoMap
    @FeatureFactoryMapKey(AuthFeature::class)
    fun provideAuthFeatureFactoryIntoMap(
        dependenciesProvider: PresenterProvider<InitAuthDependencies>,
    ): FeatureFactory {
        return AuthFeatureFactory(dependenciesProvider)
    }

    @Provides
    @IntoSet
    fun provideNavProviderIntoSet(): FeatureNavigationProvider {
        return AuthFeatureNavigationProvider()
    }
}
