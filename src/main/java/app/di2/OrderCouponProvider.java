package app.di2;

import app.favorites.ObserveFavoriteDishesUpdateRequestUseCase;
import app.repository.FavoriteDishesRepository;

public abstract class OrderCouponProvider implements u3.b_2 {

    /**
     * The favorites repository feeds provideObserveFavoriteDishesUpdateRequestUseCase and yields
     * ObserveFavoriteDishesUpdateRequestUseCase.
     */
    public static ObserveFavoriteDishesUpdateRequestUseCase provideOrderCoupon(FavoritesDomainModule module, FavoriteDishesRepository p1) {
        return u3.e_2.d(module.provideObserveFavoriteDishesUpdateRequestUseCase(p1));
    }
}
