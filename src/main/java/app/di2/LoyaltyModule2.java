/*
 * Assembles the loyalty interactor from two coupon repositories, the auth session interactor, the
 * promotions repository and the delivery info request use case.
 */
package app.di2;

import app.feature.interactor.AuthSessionInteractor;
import usecase.GetDeliveryInfoRequestUseCase;
import repository.CouponRepository;
import ru.welnonix.data.repository.repository_impl.CouponRepositoryImpl2;
import ru.welnonix.data.repository.repository_impl.PromotionsRepositoryImpl;
import ru.welnonix.domain.interactor.LoyaltyInteractor;

public abstract class LoyaltyModule2 implements dagger.internal.Factory {
    /**
     * The CouponRepositoryImpl2 argument is the type that LoyaltyRepositoryModule provides. Both
     * coupon inputs go to RepositoryFactory in this order, and a null result throws
     * NullPointerException.
     */
    public static LoyaltyInteractor provideLoyaltyInteractor(RepositoryFactory repositoryFactory, CouponRepository couponRepository, CouponRepositoryImpl2 couponRepositoryImpl2, AuthSessionInteractor authSessionInteractor, PromotionsRepositoryImpl promotionsRepositoryImpl, GetDeliveryInfoRequestUseCase getDeliveryInfoRequestUseCase) {
        return (LoyaltyInteractor) dagger.internal.Preconditions.checkNotNullFromProvides(repositoryFactory.createLoyaltyInteractor(couponRepository, couponRepositoryImpl2, authSessionInteractor, promotionsRepositoryImpl, getDeliveryInfoRequestUseCase));
    }
}
