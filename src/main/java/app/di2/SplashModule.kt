/*
 * Provides two splash-screen dependencies. The first is `GetSplashAnimationUseCase`, built from
 * the application context and `RemoteConfigStore` and exposed as `SingleSupplier`. The second is
 * `MenuAndRestaurantsInitializerImpl`, exposed as `CompletableFactory`, which pairs a producer
 * that requests menu and restaurant initialization with one that observes its result. Both
 * bindings are unscoped.
 */
package app.di2

import android.content.Context
import app.startup.impl.MenuAndRestaurantsInitializerImpl
import app.analytics.RemoteConfigStore
import app.flow.CompletableFactory
import app.flow.SingleSupplier
import startup.CompletableProducer
import startup.ObservableProducer
import ru.welnonix.domain.use_case.splash.impl.GetSplashAnimationUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(SingletonComponent::class)
class SplashModule {

    @Provides
    fun provideSplashAnimationUseCase(
        @ApplicationContext context: Context,
        configurationInteractor: RemoteConfigStore,
    ): SingleSupplier {
        return GetSplashAnimationUseCase(
            context = context,
            configurationInteractor = configurationInteractor
        )
    }

    /**
     * The request and result producers differ only by type: `CompletableProducer` requests
     * initialization, and `ObservableProducer` observes its result. Swapping the parameter types
     * would swap their roles.
     */
    @Provides
    fun provideMenuAndRestaurantsInitializer(
        requestMenuAndRestaurantsInitializationUseCase: CompletableProducer,
        observeMenuAndRestaurantsInitializationResultUseCase: ObservableProducer
    ): CompletableFactory {
        return MenuAndRestaurantsInitializerImpl(
            requestMenuAndRestaurantsInitializationUseCase = requestMenuAndRestaurantsInitializationUseCase,
            observeMenuAndRestaurantsInitializationResultUseCase = observeMenuAndRestaurantsInitializationResultUseCase
        )
    }

}
