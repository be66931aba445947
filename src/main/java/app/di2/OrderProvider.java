/*
 * Supplies an OffersCompletableAction that
 * OffersModule.provideLoadDeliveryOffersCouponContentUseCase builds from the dish, coupon,
 * current-restaurant and offers repositories.
 */
package app.di2;

import app.offers.OffersCompletableAction;
import ru.welnonix.data.repository.repository_impl.CouponRepositoryImpl2;
import repository.CurrentRestaurantRepository2;
import repository.DishRepository2;
import repository.OffersRepository;

public abstract class OrderProvider implements dagger.internal.Factory {
    public static OffersCompletableAction provideOrder(OffersModule offersModule, DishRepository2 dishRepository, CouponRepositoryImpl2 couponRepositoryImpl, CurrentRestaurantRepository2 currentRestaurantRepository, OffersRepository offersRepository) {
        // The coupon dependency is requested as CouponRepositoryImpl2, so the graph needs a
        // binding for exactly that type. The arguments are passed in order, and null throws
        // NullPointerException.
        return (OffersCompletableAction) dagger.internal.Preconditions.checkNotNullFromProvides(offersModule.provideLoadDeliveryOffersCouponContentUseCase(dishRepository, couponRepositoryImpl, currentRestaurantRepository, offersRepository));
    }
}
