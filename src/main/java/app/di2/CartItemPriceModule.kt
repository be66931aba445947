/*
 * Binds the cart item price use-case interfaces to concrete classes in the app-wide Hilt
 * component. Every use case here is built around the injected CartItemPriceRepository, and that
 * repository is scoped @Singleton. As a result, the total provider, the update, clear and history
 * use cases all work on one shared TrackCartItemPriceRepository, while the use case objects
 * themselves are unscoped and rebuilt on each injection.
 */
package app.di2

import app.peldanor.CartItemPriceTracker
import app.peldanor.PeldaNorResetter
import app.peldanor.PeldaNorStopper
import app.peldanor.TrackedCartPriceProvider
import ru.welnonix.data.repository.repository_impl.TrackCartItemPriceRepository
import repository.CartItemPriceRepository
import app.cartprice.CartItemPriceClearUseCase
import peldanor.CartItemPriceHistoryUseCase
import app.cartprice.CartItemPriceUpdateUseCase
import app.cartprice.GetTotalTrackedCartItemsPriceUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class CartItemPriceModule {

    @Provides
    fun provideCartItemPriceStateUseCase(trackCartItemPriceRepository: CartItemPriceRepository): GetTotalTrackedCartItemsPriceUseCase {
        return TrackedCartPriceProvider(trackCartItemPriceRepository)
    }

    @Provides
    fun provideCartItemPriceUpdateUseCase(trackCartItemPriceRepository: CartItemPriceRepository): CartItemPriceUpdateUseCase {
        // The update use case is implemented by PeldaNorResetter, so the interface name and
        // the class name differ.
        return PeldaNorResetter(trackCartItemPriceRepository)
    }

    @Provides
    fun provideCartItemPriceClearUseCase(trackCartItemPriceRepository: CartItemPriceRepository): CartItemPriceClearUseCase {
        return PeldaNorStopper(trackCartItemPriceRepository)
    }

    @Provides
    @Singleton
    fun provideCartItemPriceRepository(): CartItemPriceRepository {
        return TrackCartItemPriceRepository()
    }

    @Provides
    fun provideCartItemPriceHistoryUseCase(trackCartItemPriceRepository: CartItemPriceRepository): CartItemPriceHistoryUseCase {
        return CartItemPriceTracker(trackCartItemPriceRepository)
    }
}
