/*
 * Builds the coupon stack. A CouponRepositoryImpl feeds a singleton
 * app.analytics.CouponRepository, which is also handed out as CouponInteractor. A singleton
 * coupon-assembly chain links dish data, cart, analytics and order-type use cases.
 * CouponRepositoryImpl2 and the order-type and restaurant-id use cases are inputs to both
 * singletons. Each singleton keeps the CouponRepositoryImpl or CouponAssemblyRepository it
 * received on first use for the component's lifetime, while other injections of the unscoped
 * CouponRepository get fresh instances.
 */
package app.di2

import app.analytics.DishAnalytics
import app.analytics.EcommerceTracker
import app.analytics.action.ActionLogSender
import app.cart.storage.CartService
import coupon.CanPrivateCouponBeAdded
import repository.AssemblyRepository
import repository.CouponRepository
import repository.DishRepository2
import repository.RecommendationBackendRepository
import ordertype.GetCurrentOrderTypeUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import ordertype.IsRestaurantOrAddressSelectedAndAvailableUseCase
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase
import app.feature.interactor.AuthSessionInteractor
import app.feature.interactor.CouponAssemblyInteractor2
import app.feature.interactor.CouponInteractor
import ru.welnonix.data.repository.repository_impl.CouponAssemblyRepository
import ru.welnonix.data.repository.repository_impl.CouponRepositoryImpl
import ru.welnonix.data.repository.repository_impl.CouponRepositoryImpl2
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.interactor.prefs.CouponAssemblyInteractor
import ru.welnonix.domain.use_case.coupon.impl.CanPrivateCouponBeAddedUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class CouponModule {
    @Provides
    fun provideCouponInteractor(impl: app.analytics.CouponRepository): CouponInteractor = impl

    /**
     * Built on first request and reused for the component's lifetime; the constructor call passes
     * couponRepository before authSessionInteractor, the reverse of the parameter order, so any
     * change must follow the constructor's positions.
     */
    @Provides
    @Singleton
    fun provideCouponSessionInteractor(
        authSessionInteractor: AuthSessionInteractor,
        couponRepository: CouponRepository,
        loyaltyRepository: CouponRepositoryImpl2,
        getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
        isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
        getRestaurantIdBySelectedOrderTypeUseCase: GetRestaurantIdBySelectedOrderTypeUseCase
    ): app.analytics.CouponRepository {
        // Fully qualified because the imported CouponRepository names the domain interface; this
        // class from the analytics package is the one bound as the CouponInteractor.
        return app.analytics.CouponRepository(
            couponRepository,
            authSessionInteractor,
            loyaltyRepository,
            getCurrentOrderTypeUseCase,
            isDeliveryOrderTypeSelectedUseCase,
            getRestaurantIdBySelectedOrderTypeUseCase
        )
    }

    /**
     * Unscoped: a new CanPrivateCouponBeAddedUseCase per injection, reading the cart through
     * CartService; the named argument keeps this call independent of constructor position.
     */
    @Provides
    fun provideCanPrivateCouponBeAddedUseCase(
        cartRepository: CartService
    ): CanPrivateCouponBeAdded {
        return CanPrivateCouponBeAddedUseCase(cartRepository = cartRepository)
    }

    /**
     * Singleton, so the assembly interactor and any other injection share one
     * CouponAssemblyRepository.
     */
    @Provides
    @Singleton
    fun provideCouponAssemblyRepository(
        dishRepository: DishRepository2
    ): AssemblyRepository {
        return CouponAssemblyRepository(dishRepository = dishRepository)
    }

    /**
     * Returned as CouponAssemblyInteractor2 although the concrete class is
     * CouponAssemblyInteractor; the ten arguments are passed positionally in the same order as the
     * parameters.
     */
    @Provides
    @Singleton
    internal fun provideCouponAssemblyInteractor(
        repository: AssemblyRepository,
        cartInteractor: CartInteractor,
        appsflyerCartEventInteractor: DishAnalytics,
        eCommerceAnalyticsInteractor: EcommerceTracker,
        loyaltyRepository: CouponRepositoryImpl2,
        recommendationBackendRepository: RecommendationBackendRepository,
        logActionUseCase: ActionLogSender,
        isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
        isRestaurantOrAddressSelectedAndAvailableUseCase: IsRestaurantOrAddressSelectedAndAvailableUseCase,
        getRestaurantIdBySelectedOrderTypeUseCase: GetRestaurantIdBySelectedOrderTypeUseCase
    ): CouponAssemblyInteractor2 {
        return CouponAssemblyInteractor(
            repository,
            cartInteractor,
            appsflyerCartEventInteractor,
            eCommerceAnalyticsInteractor,
            loyaltyRepository,
            recommendationBackendRepository,
            logActionUseCase,
            isDeliveryOrderTypeSelectedUseCase,
            isRestaurantOrAddressSelectedAndAvailableUseCase,
            getRestaurantIdBySelectedOrderTypeUseCase
        )
    }

    /**
     * No scope and no dependencies: each injection constructs a new CouponRepositoryImpl.
     */
    @Provides
    fun provideCouponRepository(): CouponRepository {
        return CouponRepositoryImpl()
    }
}
