package app.di2;

import app.repository.FavoriteDishesRepository;
import app.favorites.ObserveFavoriteDishesUpdateRequestStateUseCase;

public abstract class OrderItemsProvider implements u3.b_2 {

    /**
     * The favorites repository feeds provideObserveFavoriteDishesUpdateRequestStateUseCase. The
     * result is one input to provideOrderPrice.
     */
    public static ObserveFavoriteDishesUpdateRequestStateUseCase provideOrderItems(FavoritesDomainModule module, FavoriteDishesRepository p1) {
        return u3.e_2.d(module.provideObserveFavoriteDishesUpdateRequestStateUseCase(p1));
    }
}
