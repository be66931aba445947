/*
 * Builds the cart service for the whole app. CartServiceImpl is a singleton, so every consumer
 * shares one instance along with the dependencies it captured when it was first created. CartPrefs
 * is unscoped and is rebuilt from the application context on each request.
 */
package app.di2

import android.content.Context
import app.callbacks2.IsReadyCheck
import app.cart.storage.CartPrefs
import app.cart.storage.CartService
import app.interactor.CartAddressesInteractor
import repository.AnalyticsRepository
import com.google.gson.Gson
import ru.welnonix.data.network.source.CartSource
import ru.welnonix.data.repository.repository_impl.cart.CartPrefsRepository
import app.cart.storage.CartServiceImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(SingletonComponent::class)
class CartModule2 {
    @Provides
    @Singleton
    fun provideCartRepository(
        cartPrefsRepository: CartPrefs,
        cartRemoteDataSource: CartSource,
        deliveryAddressInteractor: CartAddressesInteractor,
        analyticsRepository: AnalyticsRepository,
        gson: Gson,
        isNewCartEnabledUseCase: IsReadyCheck
    ): CartService {
        // The interactor injected as deliveryAddressInteractor goes to the parameter
        // deliveryCoordinatesInteractor; named arguments keep this mapping independent of
        // constructor order.
        return CartServiceImpl(
            cartPrefsRepository = cartPrefsRepository,
            cartRemoteDataSource = cartRemoteDataSource,
            deliveryCoordinatesInteractor = deliveryAddressInteractor,
            analyticsRepository = analyticsRepository,
            gson = gson,
            isNewCartEnabledUseCase = isNewCartEnabledUseCase
        )
    }


    @Provides
    fun provideCartPrefsRepository(
        @ApplicationContext context: Context
    ): CartPrefs {
        // Uses the application context, since the result can end up inside the singleton cart
        // service.
        return CartPrefsRepository(context)
    }

}
