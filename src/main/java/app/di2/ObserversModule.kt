package app.di2

import app.analytics.GlobalEventObserver
import app.analytics.GlobalEventObserverStore
import app.analytics.ObserverCollection
import app.interactor.AppLifecycleInteractor
import jalratro.CartSailplaySync
import dagger.Module
import dagger.Provides

@Module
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
}
