/*
 * Builds an IsVisibleCheck from the cart interactor and a minimum-order-price use case using
 * CartUseCaseModule, then returns the result after Preconditions.checkProvidesResult.
 */
package app.di4;

import app.callbacks2.IsVisibleCheck;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.sberspasibo.GetMinOrderPriceForSberSyrovelUseCase;
import ru.welnonix.domain.interactor.cart.CartInteractor;

public abstract class CartStoreProvider implements InstanceProvider {

    public static IsVisibleCheck provideCartStore(
            final CartUseCaseModule useCaseModule,
            final CartInteractor cartInteractor,
            final GetMinOrderPriceForSberSyrovelUseCase minPriceSbasibo) {

        // The IsVisibleCheck produced here is the type CartSummaryProvider receives as bonusCheck.
        return Preconditions.checkProvidesResult(useCaseModule.provideMinOrderPriceForSberSyrovelReachedUseCase(
                cartInteractor,
                minPriceSbasibo
        ));
    }
}
