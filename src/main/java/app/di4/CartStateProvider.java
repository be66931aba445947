/*
 * Turns an ItemsProvider into a ListProvider through
 * CartUseCaseModule.provideAvailableCartItemsUseCase and returns the checked result.
 */
package app.di4;

import app.callbacks2.ItemsProvider;
import app.callbacks2.ListProvider;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class CartStateProvider implements InstanceProvider {

    public static ListProvider provideCartState(final CartUseCaseModule useCaseModule,
                                                final ItemsProvider itemsProvider) {
        // The input is MenuStoreProvider's type, and CartSummaryProvider consumes the output.
        return Preconditions.checkProvidesResult(useCaseModule.provideAvailableCartItemsUseCase(itemsProvider));
    }
}
