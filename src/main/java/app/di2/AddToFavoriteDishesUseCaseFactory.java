/*
 * Hands out an AddToFavoriteDishesUseCase by forwarding the favorites repository and three use
 * cases to FavoritesDomainModule.provideFavoriteDishesCatalogUseCase, then returning the module's
 * result through ProvisionChecks.checkProvidesResult.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import availability.GetDishesRequestInfoUseCase2;
import app.favorites.usecase.AddToFavoriteDishesUseCase;
import app.favorites.usecase.MergeFavoriteDishesWithCatalogDishesUseCase2;
import app.favorites.usecase.SortFavoriteDishesUseCase2;
import app.repository.FavoriteDishesRepository;

/**
 * Abstract and exposing only a static method, so callers reach the provider through the class name
 * without creating a factory object.
 */
public abstract class AddToFavoriteDishesUseCaseFactory implements InstanceProvider {

    /**
     * The four dependencies reach the module in the same order they are declared here.
     */
    public static AddToFavoriteDishesUseCase provideOrderUseCase(
            FavoritesDomainModule module,
            FavoriteDishesRepository dependency,
            GetDishesRequestInfoUseCase2 dependency2,
            MergeFavoriteDishesWithCatalogDishesUseCase2 dependency3,
            SortFavoriteDishesUseCase2 dependency4) {
        return ProvisionChecks
            .checkProvidesResult(module.provideFavoriteDishesCatalogUseCase(dependency,
                dependency2, dependency3, dependency4));
    }
}
