/*
 * Gathers every GlobalEventObserver contributed with @IntoSet across the graph into one
 * ObserverCollection. It also exposes the cart sync implementations under their use-case
 * interfaces.
 */
package app.di2

import app.analytics.GlobalEventObserver
import app.analytics.GlobalEventObserverStore
import app.analytics.ObserverCollection
import app.analytics.GlobalEventObserver as AppLifecycleInteractor
import jalratro.CartSailplaySync
import app.cart.command.GetCartShortInfoUseCase2
import app.cart.command.SendSailplayChangeCartUseCase
import app.cart.command.SendSailplayResetCartUseCase
import app.sync.SailplayCartResetSync
import app.sync.SailplayJalraTro
import ru.welnonix.domain.use_case.cart.abandoned.GetCartShortInfoUseCase
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class ObserversModule {

    /**
     * Contributes CartSailplaySync to the observer set, alongside MenuUpdatePresenter from
     * MenuModule.
     */
    @Provides
    @IntoSet
    fun bindDeliveryAddressInteractor(
        impl: CartSailplaySync
    ): AppLifecycleInteractor = impl

    @Provides
    fun provideSendSailplayChangeCartUseCase(impl: SailplayJalraTro): SendSailplayChangeCartUseCase = impl

    @Provides
    fun provideSendSailplayResetCartUseCase(impl: SailplayCartResetSync): SendSailplayResetCartUseCase = impl

    /**
     * Binds the concrete GetCartShortInfoUseCase to the GetCartShortInfoUseCase2 interface.
     */
    @Provides
    fun provideGetCartShortInfoUseCase(impl: GetCartShortInfoUseCase): GetCartShortInfoUseCase2 = impl

    @Provides
    fun provideObserverSet(observers: Set<@JvmSuppressWildcards GlobalEventObserver>): GlobalEventObserverStore =
        ObserverCollection(observers)
}
