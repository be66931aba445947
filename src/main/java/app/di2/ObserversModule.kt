package app.di2

import app.analytics.GlobalEventObserver
import app.analytics.GlobalEventObserverStore
import app.analytics.ObserverCollection
import app.interactor.AppLifecycleInteractor
import jalratro.CartSailplaySync
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class ObserversModule {

    /**
     * Despite the method name, this exposes CartSailplaySync as AppLifecycleInteractor.
     */
    @Provides
    fun bindDeliveryAddressInteractor(
        impl: CartSailplaySync
    ): AppLifecycleInteractor = impl

    @Provides
    fun provideObserverSet(observers: Set<@JvmSuppressWildcards GlobalEventObserver>): GlobalEventObserverStore =
        ObserverCollection(observers)

    /**
     * Declares the observer set so that it is empty rather than missing when no observer adds to it.
     */
    @Provides
    @ElementsIntoSet
    fun provideNoObservers(): Set<GlobalEventObserver> = emptySet()
}
