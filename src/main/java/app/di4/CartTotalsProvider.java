/*
 * Produces a VoidAction from the cart interactor via
 * CartUseCaseModule.provideNotifyCartCostChangedUseCase and returns the checked result;
 * CartDiscountProvider takes a VoidAction as its totals notifier.
 */
package app.di4;

import app.callbacks2.VoidAction;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import ru.welnonix.domain.interactor.cart.CartInteractor;

public abstract class CartTotalsProvider implements InstanceProvider {

    public static VoidAction provideCartTotals(
            final CartUseCaseModule useCaseModule,
            final CartInteractor cartInteractor) {
        return Preconditions.checkProvidesResult(useCaseModule.provideNotifyCartCostChangedUseCase(cartInteractor));
    }
}
