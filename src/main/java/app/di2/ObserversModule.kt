package app.di2

import app.analytics.GlobalEventObserver
import app.analytics.GlobalEventObserverStore
import app.analytics.ObserverCollection
import app.analytics.GlobalEventObserver as AppLifecycleInteractor
import jalratro.CartSailplaySync
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class ObserversModule {

    /**
     * Despite the method name, this exposes CartSailplaySync as AppLifecycleInteractor.
     */
    @Provides
    @IntoSet
    fun bindDeliveryAddressInteractor(
        impl: CartSailplaySync
    ): AppLifecycleInteractor = impl

    @Provides
    fun provideObserverSet(observers: Set<@JvmSuppressWildcards GlobalEventObserver>): GlobalEventObserverStore =
        ObserverCollection(observers)
}
