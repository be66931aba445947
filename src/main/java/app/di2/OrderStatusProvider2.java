package app.di2;

import app.favorites.ObserveFavoriteDishesUseCase;
import app.repository.FavoriteDishesRepository;

public abstract class OrderStatusProvider2 implements u3.b_2 {

    /**
     * The favorites repository feeds provideObserveFavoriteDishesUseCase and yields
     * ObserveFavoriteDishesUseCase.
     */
    public static ObserveFavoriteDishesUseCase provideOrderStatus(FavoritesDomainModule module, FavoriteDishesRepository p1) {
        return u3.e_2.d(module.provideObserveFavoriteDishesUseCase(p1));
    }
}
