/*
 * Produces a StringProvider from string resources, a delivery-type check, an address provider and
 * the selected take-out option via CartUseCaseModule.provideDeliveryCommentUseCase, returning the
 * checked result.
 */
package app.di4;

import app.callbacks2.StringProvider;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;
import app.resources.StringResources;
import app.rx.DeliveryAddressProvider;
import app.takeout.GetSelectedTakeOutOptionUseCase2;

public abstract class OrderHistoryProvider implements InstanceProvider {

    public static StringProvider provideOrderHistory(
            final CartUseCaseModule useCaseModule,
            final StringResources stringResources,
            final IsDeliveryOrderTypeSelectedUseCase deliveryCheck,
            final DeliveryAddressProvider addressProvider,
            final GetSelectedTakeOutOptionUseCase2 selectedTakeOut) {

        // selectedTakeOut is CatalogSearchProvider's type, and CartSummaryProvider takes this
        // result as commentProvider.
        return Preconditions.checkProvidesResult(useCaseModule.provideDeliveryCommentUseCase(
                stringResources,
                deliveryCheck,
                addressProvider,
                selectedTakeOut
        ));
    }
}
