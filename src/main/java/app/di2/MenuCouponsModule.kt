/*
 * Provides UpdateMenuCouponsInteractor, built fresh on each injection from coupon, loyalty,
 * order-type, current-restaurant, menu-update and dish/coupon availability dependencies.
 */
package app.di2

import app.feature.interactor.CouponInteractor
import ru.welnonix.domain.interactor.LoyaltyInteractor
import ru.welnonix.domain.interactor.UpdateMenuCouponsInteractor
import menu.ObserveMenuUpdatesUseCase
import repository.ICurrentRestaurantRepository as CurrentRestaurantRepository2
import availability.CheckSelectedCouponAvailabilityUseCase
import availability.CheckSelectedDishAvailabilityUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class MenuCouponsModule {

    /**
     * ICurrentRestaurantRepository is imported under the alias CurrentRestaurantRepository2, so
     * that interface is what the graph must supply. Arguments are named, so their order differs
     * from the parameter list without effect.
     */
    @Provides
    fun provideUpdateMenuCouponsInteractor(
        couponInteractor: CouponInteractor,
        isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
        currentRestaurantRepository: CurrentRestaurantRepository2,
        loyaltyInteractor: LoyaltyInteractor,
        observeMenuUpdatesUseCase: ObserveMenuUpdatesUseCase,
        checkSelectedDishAvailabilityUseCase: CheckSelectedDishAvailabilityUseCase,
        checkSelectedCouponAvailabilityUseCase: CheckSelectedCouponAvailabilityUseCase
    ): UpdateMenuCouponsInteractor = UpdateMenuCouponsInteractor(
            couponInteractor = couponInteractor,
            isDeliveryOrderTypeSelectedUseCase = isDeliveryOrderTypeSelectedUseCase,
            loyaltyInteractor = loyaltyInteractor,
            currentRestaurantRepository = currentRestaurantRepository,
            observeMenuUpdatesUseCase = observeMenuUpdatesUseCase,
            checkSelectedDishAvailabilityUseCase = checkSelectedDishAvailabilityUseCase,
            checkSelectedCouponAvailabilityUseCase = checkSelectedCouponAvailabilityUseCase
        )

}
